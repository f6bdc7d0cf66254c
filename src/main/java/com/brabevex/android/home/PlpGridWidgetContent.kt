/*
 * Renders a vertical, lazily built list of product rows, where each inner list becomes one
 * horizontal Row of PlpProductTile composables. A null outer list shows nothing, and null entries
 * inside a row are skipped. Each tile gets callbacks that pass its own product, and also the
 * shared shouldAnimateFirstItem state plus a position value so that only a row's leading tile
 * carries that row's index.
 */
package com.brabevex.android.home

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.PlpProductsDto

@OptIn(ExperimentalPagerApi::class)
@Suppress("LongParameterList")
@Composable
internal fun PlpGridWidgetContent(
    nestedList: List<List<PlpProductsDto?>>?,
    productTileImageDimension: Int,
    isFromWishList: Boolean,
    badgesThemeData: BadgeThemeResponseDto?,
    shouldAnimateFirstItem: MutableState<Boolean>,
    onImageDragged: (() -> Unit)?,
    onProductClick: (PlpProductsDto) -> Unit,
    onDeleteClick: (PlpProductsDto) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null outer list falls back to an empty one, so the column simply renders no rows.
        val nonNullList = nestedList ?: emptyList()
        itemsIndexed(nonNullList) { index, subList ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = if (subList.size == 1) {
                            // The width choice uses subList.size, which counts nulls too: a row
                            // [A] gets 16.dp and Start alignment, while [A, null] gets 4.dp and
                            // SpaceAround even though only one tile appears.
                            16.dp
                        } else {
                            4.dp
                        },
                        vertical = 0.dp
                    ),
                horizontalArrangement = if (subList.size == 1) {
                    Arrangement.Start
                } else {
                    Arrangement.SpaceAround
                },
                verticalAlignment = Alignment.Top
            ) {
                // Only the first non-null tile of a row gets the row index; the others get -1.
                var tileIndex = index
                // Entries are drawn in list order; for row 3 holding [null, A, B], A receives
                // position 3 and B receives -1.
                subList.forEach { dto ->
                    if (dto != null) {
                        // The lambdas capture this iteration's dto, so each tile's click and
                        // delete report its own product.
                        PlpProductTile(
                            imageDimension = productTileImageDimension,
                            productData = dto,
                            onProductClick = { onProductClick(dto) },
                            onDeleteClick = { onDeleteClick(dto) },
                            onDrag = onImageDragged,
                            isFromWishList = isFromWishList,
                            badgesThemeData = badgesThemeData,
                            animatePosition = tileIndex,
                            shouldAnimateItem = shouldAnimateFirstItem
                        )
                        // The reset happens only after a tile is actually drawn, so skipped null
                        // entries do not use up the row index.
                        tileIndex = -1
                    }
                }
            }
        }
    }
}

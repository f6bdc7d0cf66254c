/*
 * Renders a grid widget as rows of two product tiles inside the app theme and surface. Components
 * are grouped into rows by their list index before any filtering. Each entry whose type is
 * supported has its untyped data converted through Gson into a ProductTile4DataDto, and that DTO
 * is shown with ProductTile4. Null, unsupported or unconvertible entries are skipped but still
 * hold their index slot, so a row can show one tile or none.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.ProductTile4
import com.brabevex.android.network.GridWidget2Dto
import com.brabevex.android.network.ProductTile4DataDto
import com.brabevex.android.util.AgoraTheme
import com.google.gson.Gson

/**
 * onProductClick and onDeleteClick are wired into every tile, and isFromWishList is forwarded
 * unchanged to each one.
 */
@Composable
fun GridWidget2(
    gridData: GridWidget2Dto,
    onProductClick: (ProductTile4DataDto) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onDeleteClick: (ProductTile4DataDto) -> Unit,
    isFromWishList: Boolean = false
) {

    // Screen width minus the outer spacing, split between the two tiles of a row
    val productTileImageDimension = (LocalConfiguration.current.screenWidthDp - 54) / 2
    // Controls only the row grouping below; the image size above divides by 2 on its own, so
    // changing this alone leaves tiles sized for two per row.
    val numberOfTilesInEachRow = 2
    // Only types in this list pass the filter, and the when below needs a matching branch or the
    // entry is silently dropped.
    val supportedComponents = listOf("PRODUCT_TILE_4")
    val gson = Gson()

    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(AgoraTheme.colors.backgroundLight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Five components with indices 0 to 4 get keys 0,0,1,1,2 and become rows [a,b],
                // [c,d], [e]; groupBy keeps first-seen key order. A null components list leaves
                // this null and renders nothing.
                val componentsGroupedByRow =
                    gridData.components?.withIndex()
                        ?.groupBy { it.index / numberOfTilesInEachRow }?.values
                        ?.map { it.map { it.value } }
                componentsGroupedByRow?.forEach { row ->
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        row.forEach { component ->
                            if (
                                component != null &&
                                supportedComponents.contains(component.type)
                            ) {
                                when (component.type) {
                                    "PRODUCT_TILE_4" -> {
                                        // Round-trips data through a JSON tree; asJsonObject
                                        // throws if the data is not a JSON object, and the catch
                                        // turns any failure into null so only that tile is
                                        // skipped.
                                        val componentDto = try {
                                            gson.fromJson(
                                                gson.toJsonTree(
                                                    component.data
                                                ).asJsonObject,
                                                ProductTile4DataDto::class.java
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                        componentDto?.let {
                                            // A 360dp screen gives (360-54)/2 = 153 for every
                                            // tile, while weight(1f) splits the row among rendered
                                            // tiles, so a lone tile takes the full width.
                                            ProductTile4(
                                                productData = it,
                                                imageDimension = productTileImageDimension,
                                                onProductClick = { onProductClick(it) },
                                                modifier = androidx.compose.ui.Modifier.weight(1f),
                                                isFromWishlist = isFromWishList,
                                                onDeleteClick = { onDeleteClick(it) }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

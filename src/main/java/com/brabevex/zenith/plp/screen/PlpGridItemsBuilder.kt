/*
 * Fills a lazy grid with one product tile per entry of a grid item's product list, working as a
 * callback that takes the grid scope. Each tile passes its own tile data to the callbacks given at
 * construction, and the builder keeps no state beyond those callbacks.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.ZenithGridData
import com.brabevex.zenith.ui.component.PlpTile
import com.brabevex.zenith.ui.component.PlpTileData

class PlpGridItemsBuilder(
    private val item: ZenithGridData.GridItem?,
    private val onAddToCartClicked: (PlpTileData) -> Unit,
    private val onProductClick: (String) -> Unit,
    private val onRemoveFromCartClicked: (PlpTileData) -> Unit,
    private val onNotifyMeClicked: (PlpTileData) -> Unit
): (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // A null item or a null product list adds no cells at all.
        item?.productsList?.let {
            // The count includes null entries, so a list of 5 with one null gives 5 slots, and the
            // null slot shows no tile. Both the increment and add-to-cart actions call
            // onAddToCartClicked, and decrement calls onRemoveFromCartClicked.
            lazyVerticalGrid.items(
                it.size,
                itemContent = { index ->
                    it[index]?.let { plpTileData ->
                        PlpTile(
                            modifier = Modifier.padding(
                                end = 12.dp,
                                bottom = 27.dp
                            ),
                            data = plpTileData,
                            isLoading = plpTileData.isLoading,
                            count = plpTileData.count,
                            onAddToCartClick = {
                                onAddToCartClicked(it)
                            },
                            onViewDetailsClicked = {
                                onProductClick(it.productId?.toString() ?: ":)")
                            },
                            onIncrementCartClick = {
                                onAddToCartClicked(it)
                            },
                            onDecrementCartClick = {
                                onRemoveFromCartClicked(it)
                            },
                            onNotifyMeClick = {

                                onNotifyMeClicked(it)
                            }
                        )
                    }
                }
            )
        }
    }
}

/*
 * Holds a nullable list of grid items, each carrying icons, labels, products and filters.
 */
package com.brabevex.zenith.ui

import com.brabevex.zenith.ui.component.PlpTileData

data class ZenithGridData(
    val items: List<GridItem>?
) {
    /**
     * Only name and filtersList are non-null; productsList is mutable, unlike the other lists.
     */
    data class GridItem(
        val selectIconUrl: String?,
        val unselectIconUrl: String?,
        val label: String?,
        val name: String,
        val productImagesList: List<String>?,
        val productsList: MutableList<PlpTileData>?,

        val filtersList: PlpFilterBottomSheetData
    )
}

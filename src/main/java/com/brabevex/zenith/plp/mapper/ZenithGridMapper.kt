/*
 * Builds the category grid from a catalogue response. Each category gets its icons, the first
 * image of each of its products, its filter facets, and tiles that carry cart counts and are
 * ordered by sortPlpList. A category's products are found by parsing the product map's keys as
 * integers and matching them against the category's product ids.
 */
package com.brabevex.zenith.plp.mapper

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.zenith.ui.PlpFilterBottomSheetData
import com.brabevex.zenith.ui.PlpFilterBottomSheetItem
import com.brabevex.zenith.ui.ZenithGridData
import com.brabevex.zenith.ui.component.PlpTileData
import com.brabevex.zenith.util.Util

fun CatalogueDto.toZenithGridDataList(
    cartResponse: CartResponse? = null
): ZenithGridData? {
    return try {
        // One GridItem is produced per category, in category order, and null categories give a
        // null result.
        this.categories?.map { categoryDto ->
            val applicableFiltersMap = mutableMapOf<PlpFilterBottomSheetItem, List<String>>()
            // Facets are looked up by the category name, and a missing entry leaves the filter map
            // empty.
            this.applicableFilters?.get(categoryDto?.name ?: "")?.facets?.forEach { facet ->
                applicableFiltersMap[PlpFilterBottomSheetItem(
                    name = facet?.name ?: "",
                    label = facet?.label ?: ""
                )] = facet?.values ?: emptyList()
            }
            ZenithGridData.GridItem(
                selectIconUrl = Util.ensureHttpsPrefix(categoryDto?.selectIcon ?: ""),
                unselectIconUrl = Util.ensureHttpsPrefix(categoryDto?.unselectIcon ?: ""),
                label = categoryDto?.label ?: "",
                name = categoryDto?.name ?: "",
                productImagesList = this.products?.filterKeys { key -> categoryDto?.products?.contains(key?.toIntOrNull()) == true }
                    ?.values?.map {
                        // A product without images passes an empty string to ensureHttpsPrefix.
                        Util.ensureHttpsPrefix(it?.images?.getOrNull(0)?.url ?: "")
                    },
                productsList = this.products?.filterKeys { key ->
                    categoryDto?.products?.contains(
                        key?.toIntOrNull()
                    ) == true
                }?.values?.map { it?.toPlpTileData() }
                    ?.let {
                        // Cart counts are written onto the tiles in place, before sorting.
                        it.addCartData(cartResponse)
                    }
                    ?.let {
                        it.sortPlpList()
                    }
                    ?.filterNotNull()?.toMutableList(),

                filtersList = PlpFilterBottomSheetData(
                    filtersMap = applicableFiltersMap,
                )
            )
        }?.let {
            ZenithGridData(it)
        }
    } catch (e: Exception) {
        // Any exception discards the whole grid, not just the failing category.
        null
    }
}

fun List<PlpTileData?>.addCartData(cartResponse: CartResponse?): List<PlpTileData?> {
    // Without a cart response, the tiles are returned untouched.
    cartResponse ?: return this
    this.forEach { tileData ->
        tileData?.count = cartResponse.cartItems?.find {
            // Only the first cart line with a matching productId is used, and tiles with no match
            // get 0.
            it?.product?.productId == tileData?.productId
        }?.let {
            // PICKUP lines count as zero, so a PICKUP line with quantity 3 gives 0.
            if (it.action != "PICKUP") it?.quantity ?: 0
            else 0
        } ?: 0
    }
    return this
}

/**
 * Drops null and ineligible tiles. Eligible ranks 1 (unavailable), 2 and 3 (available) come out as
 * 2, 3, 1.
 */
fun List<PlpTileData?>.sortPlpList(): List<PlpTileData?> {
    val eligibleGroup: List<PlpTileData?> = this.filter {
        it?.isEligible == true
    }
    // A null rank sorts before ranked tiles.
    val eligibleList = eligibleGroup.sortedBy {
        it?.rank
    }
    val availableList = eligibleList.filter {
        it?.isAvailable == true
    }
    val unavailableList = eligibleList.filter {
        it != null && !it.isAvailable
    }
    return availableList + unavailableList
}

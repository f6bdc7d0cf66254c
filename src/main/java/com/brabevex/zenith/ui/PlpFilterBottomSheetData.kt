/*
 * Holds the filters as a map from each filter item to its option strings.
 */
package com.brabevex.zenith.ui

data class PlpFilterBottomSheetData(
        val filtersMap: Map<PlpFilterBottomSheetItem, List<String>>
)

/*
 * Toggles one option string inside the selected options list of the entry's filter. The observable
 * map is updated by storing a new list, never by changing the list it already holds.
 */
package com.brabevex.zenith.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ToggleFilterOptionAction(
    private val selectedFilterOptions: SnapshotStateMap<String, List<String>>,
    private val currentItem: Map.Entry<PlpFilterBottomSheetItem, List<String>>,
    private val item: String?
) : () -> Unit {
    override fun invoke() {
        // Toggle filter options
        selectedFilterOptions.let { map ->
            val filterName = currentItem.key?.name
            // With no list yet for this filter, a one-element list is created; a null item is
            // stored as an empty string.
            if (filterName in map) {
                val selectedOptions = map[filterName]
                // Example: with {"size": ["S"]}, toggling "S" gives {"size": []}, so the key stays
                // with an empty list, while toggling "M" gives {"size": ["S", "M"]}.
                if (selectedOptions != null && item in selectedOptions) {
                    val selectedFilterList = selectedOptions.toMutableList()
                    selectedFilterList.remove(item)
                    map[filterName ?: ""] = selectedFilterList
                } else {
                    val selectedFilterList = selectedOptions?.toMutableList()
                    selectedFilterList?.add(item ?: "")
                    map[filterName ?: ""] = selectedFilterList ?: emptyList()
                }
            } else {
                map[filterName ?: ""] = listOf(item ?: "")
            }
        }
    }
}

/*
 * Forwards the currently selected filter options to the onOptionSelect callback when invoked,
 * passing a read-only copy of the observable map.
 */
package com.brabevex.zenith.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ApplyFilterOptionsAction(
    private val onOptionSelect: (Map<String, List<String>>) -> Unit,
    private val selectedFilterOptions: SnapshotStateMap<String, List<String>>
) : () -> Unit {
    /**
     * The map is copied with toMap, so later toggles in selectedFilterOptions do not change the
     * map that onOptionSelect already received.
     */
    override fun invoke() {
        // apply options
        onOptionSelect(selectedFilterOptions.toMap())
    }
}

/*
 * Writes the name of the entry's filter item into selectedFilterName when invoked, so any
 * composable reading that state sees the new selection.
 */
package com.brabevex.zenith.ui

import androidx.compose.runtime.MutableState

internal class SelectFilterNameAction(
    private val entry: Map.Entry<PlpFilterBottomSheetItem, List<String>>,
    private val selectedFilterName: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Select filter
        val filterName = entry.key?.name ?: ""
        selectedFilterName.value = filterName
    }
}

/*
 * Sets the shared selection state to the grid's first item name.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.runtime.MutableState

import com.brabevex.zenith.ui.ZenithGridData

internal class GridFirstItemSelection(
    private val grid: ZenithGridData?,
    private val selectedItem: MutableState<String>
) {
    fun update() {
        // A null grid, null items or an empty list all give an empty string.
        selectedItem.value = grid?.items?.getOrNull(0)?.name ?: ""
    }
}

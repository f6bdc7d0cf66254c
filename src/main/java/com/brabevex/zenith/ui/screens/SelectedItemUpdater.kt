/*
 * Callback that writes each chosen item string into the shared selection state, replacing the
 * previous value.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.runtime.MutableState

internal class SelectedItemUpdater(
    private val selectedItem: MutableState<String>
) : (String) -> Unit {
    override fun invoke(item: String) {
        selectedItem.value = item
    }
}

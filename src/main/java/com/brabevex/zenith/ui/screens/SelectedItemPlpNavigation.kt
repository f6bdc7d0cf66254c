/*
 * Navigates to PLP, passing the selection state's string as the argument.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.runtime.MutableState

import com.brabevex.zenith.home.HomeDirection

internal class SelectedItemPlpNavigation(
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit,
    private val selectedItem: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Read on each call, so it carries the latest selection, which may be empty.
        onNavigate(HomeDirection.PLP, selectedItem.value)
    }

}

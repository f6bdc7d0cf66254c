/*
 * Callback that writes a checkbox's new value into one cell of a shared per-page list of Compose
 * states.
 */
package com.brabevex.android.cart.screens

import androidx.compose.runtime.MutableState

class CartVasCheckedToggle(
    private val page: Int,
    private val index: Int,
    private val combinedCheckedListDelegate: MutableState<List<MutableList<MutableState<Boolean>>>>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val list = combinedCheckedListDelegate.value
        // A missing page is skipped, but a bad index throws.
        list.getOrNull(page)?.get(index)?.value = checked
    }
}

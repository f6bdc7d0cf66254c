package com.brabevex.android.cart.screens

import androidx.compose.runtime.MutableState

class CartVasAllCheckedListener(
    private val page: Int,
    private val allChecked: MutableState<Boolean>,
    private val combinedCheckedList: MutableState<List<MutableList<MutableState<Boolean>>>>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The page flag is set even when the page has no row list, leaving rows untouched.
        allChecked.value = checked
        // Apply the "select all" state to every row of the current page
        combinedCheckedList.value.getOrNull(page)?.forEachIndexed { index, _ ->
            combinedCheckedList.value.getOrNull(page)?.get(index)?.value = checked
        }
    }
}

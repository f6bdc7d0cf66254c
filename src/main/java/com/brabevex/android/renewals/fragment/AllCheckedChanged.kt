/*
 * Sets one page's all-checked flag and copies the new value into every check state in that page's
 * row of combinedCheckedList.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState

class AllCheckedChanged(
    private val page: Int,
    private val allChecked: MutableState<Boolean>,
    private val combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>
) : (Boolean) -> Unit {
    override fun invoke(newAllChecked: Boolean) {
        allChecked.value = newAllChecked
        // If the page is out of range, no row is changed.
        combinedCheckedList.value.getOrNull(page)?.forEachIndexed { index, mutableState ->
            combinedCheckedList.value.getOrNull(page)?.get(index)?.value = newAllChecked
        }
    }
}

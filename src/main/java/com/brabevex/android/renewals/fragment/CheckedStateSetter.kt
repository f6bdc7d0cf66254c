package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState

/** Sets the checked state of one product tile on one page. */
internal class CheckedStateSetter(
    private val page: Int,
    private val index: Int,
    private val combinedCheckedList: MutableState<List<List<MutableState<Boolean>>>>,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // A missing page is skipped, but index must be within that page's list.
        val state = combinedCheckedList.value.getOrNull(page)?.get(index)
        if (state != null) state.value = checked
    }
}

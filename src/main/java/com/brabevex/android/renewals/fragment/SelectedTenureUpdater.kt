/*
 * Writes slider tenure values into shared Compose state. A null value leaves the current selection
 * unchanged.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState

internal class SelectedTenureUpdater(
    private val selectedTenureState: MutableState<Int?>
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        integer?.let { selectedTenureState.value = it }
    }
}

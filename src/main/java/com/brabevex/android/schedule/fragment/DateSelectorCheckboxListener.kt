/*
 * Function object that writes each Boolean it receives into the shared checkbox state, so a plain
 * callback can update Compose state.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.runtime.MutableState

internal class DateSelectorCheckboxListener internal constructor(
    private val checkboxState: MutableState<Boolean?>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        checkboxState.value = value
    }
}

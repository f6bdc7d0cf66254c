/*
 * Click callback that expands the other-cities section by setting the shared flag to true;
 * repeated calls leave it true.
 */
package com.brabevex.zenith.cityselection

import androidx.compose.runtime.MutableState

internal class ShowOtherCitiesAction
    (private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

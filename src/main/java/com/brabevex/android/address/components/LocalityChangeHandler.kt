/*
 * Stores each locality edit shorter than 100 characters, so at most 99 are kept. Flags an error
 * when the text is blank.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class LocalityChangeHandler(
    private val localityInput: MutableState<String>,
    private val localityInputError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length < 100) {
            localityInput.value = value
            localityInputError.value = value.trim().isEmpty()
        }
    }
}

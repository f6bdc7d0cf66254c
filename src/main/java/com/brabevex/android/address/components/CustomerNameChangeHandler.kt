/*
 * Stores each customer name edit shorter than 50 characters, so at most 49 are kept. Flags an
 * error when the text is empty or only spaces.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class CustomerNameChangeHandler(
    private val customerNameInput: MutableState<String>,
    private val customerNameInputError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length < 50) {
            customerNameInput.value = value
            customerNameInputError.value = value.trim().isEmpty()
        }
    }
}

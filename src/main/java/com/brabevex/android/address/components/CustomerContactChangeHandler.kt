/*
 * Updates the contact field on each edit and ignores edits longer than 10 characters.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class CustomerContactChangeHandler(
    private val customerContactInput: MutableState<String>,
    private val customerContactInputError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <= 10) {
            customerContactInput.value = value
            // Flags an error unless the trimmed text is exactly 10 characters long, so "12345" is
            // flagged.
            customerContactInputError.value = value.trim().length != 10
        }
    }
}

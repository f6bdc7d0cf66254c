/*
 * Stores each house name edit shorter than 100 characters, so at most 99 are kept. Flags an error
 * when the text is blank.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class HouseNameChangeHandler(
    private val houseNameInput: MutableState<String>,
    private val houseNameInputError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length < 100) {
            houseNameInput.value = value
            houseNameInputError.value = value.trim().isEmpty()
        }
    }
}

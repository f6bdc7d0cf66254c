/*
 * Stores each house number edit shorter than 50 characters, so at most 49 are kept. Flags an error
 * when the text is blank.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class HouseNumberChangeHandler(
    private val houseNumberInput: MutableState<String>,
    private val houseNumberInputError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length < 50) {
            houseNumberInput.value = value
            houseNumberInputError.value = value.trim().isEmpty()
        }
    }
}

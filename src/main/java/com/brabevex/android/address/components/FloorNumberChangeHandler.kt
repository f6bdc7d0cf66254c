/*
 * Parses each floor edit of up to 3 characters into an Int state and stores -1 when the text is
 * not a number.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class FloorNumberChangeHandler(
    private val floorNumberInput: MutableState<Int>,
    private val floorNumberInputError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <= 3) {
            floorNumberInput.value = value.toIntOrNull() ?: -1
            // Blank text keeps the previous error flag. Otherwise "12" clears the flag, while "0",
            // "150" or "ab" set it.
            if (value.trim().isNotEmpty()) {
                // Only floors 1 to 100 are accepted
                floorNumberInputError.value =
                    value.toIntOrNull() ?: -1 <= 0 || value.toIntOrNull() ?: -1 > 100
            }
        }
    }
}

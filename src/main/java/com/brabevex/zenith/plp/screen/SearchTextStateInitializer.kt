package com.brabevex.zenith.plp.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Creates the initial search text state: empty text with a selection range of 0..50.
 */
private object SearchTextStateInitializer : Function0<MutableState<TextFieldValue>> {
    /**
     * TextFieldValue clamps the selection to the text length, so over empty text 0..50 becomes
     * 0..0.
     */
    override fun invoke(): MutableState<TextFieldValue> = mutableStateOf(
        value = TextFieldValue(
            text = "",
            selection = TextRange(0, 50)
        )
    )
}

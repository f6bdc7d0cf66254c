package com.brabevex.zenith.plp.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearSearchText(private val textState: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        // Replaces the whole value, so the cursor and selection are reset along with the text.
        textState.value = TextFieldValue("")
    }
}

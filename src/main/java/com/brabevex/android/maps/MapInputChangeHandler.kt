package com.brabevex.android.maps

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.collections.emptyList

class MapInputChangeHandler(val activity: MapActivity, val inputState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Search once at least 7 characters are typed, clear suggestions when the field is emptied
        if (it.text.length >= 7) {
            activity.viewModel.getAddresses(it.text)
        } else if (it.text.isEmpty()) {
            activity.viewModel.addressList.value = emptyList()
        }
        // Updated on every change so the field always shows what was typed.
        inputState.value = it
    }
}

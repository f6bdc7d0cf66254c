/*
 * Callback that writes each new GSTIN text into the shared mutable state unchanged.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

class GstinInputSetter(
    private val gstinInput: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(gstin: String) {
        gstinInput.value = gstin
    }
}

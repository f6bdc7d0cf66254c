/*
 * Stores the WhatsApp consent switch position in the shared mutable state holder passed at
 * construction.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState

class WhatsappConsentToggleAction(
    private val whatsappConsentGranted: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        whatsappConsentGranted.value = isGranted
    }
}

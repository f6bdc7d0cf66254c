/*
 * Callbacks for auto-pay events; toggle callers may pass only enabled, other arguments take
 * defaults.
 */
package com.brabevex.android.cart

interface AutoPayEventListener {
    fun onKnowMoreClick()

    fun onAutoPayToggle(
        enabled: Boolean,
        shouldProceed: Boolean = false,
        whatsAppContent: Boolean = false,
        gstValue: String = ""
    )
}

package com.brabevex.android.widget

import com.brabevex.android.component.OfferData

// Simple functional object for ignoring OfferData
internal object OfferDataIgnorer : (OfferData) -> Unit {
    /**
     * Every OfferData is dropped; the listener is never called for it.
     */
    override fun invoke(offerData: OfferData) {
        // No-op
    }
}

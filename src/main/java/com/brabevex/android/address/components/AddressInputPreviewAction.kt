package com.brabevex.android.address.components

import com.brabevex.android.address.model.AddressInputData

/**
 * A stateless object, so every preview shares this single no-op handler.
 */
internal object AddressInputPreviewAction: (AddressInputData) -> Unit {
    // The preview ignores the submitted data
    override fun invoke(it: AddressInputData) {
    }
}

/*
 * Defines a file-private singleton callback whose invocation does nothing.
 */
package com.brabevex.android.cart.components

/**
 * Implementing () -> Unit lets it be passed wherever a no-argument callback is expected.
 */
private object OfferDetailsCardPreviewNoOp : () -> Unit {
    override fun invoke() {
        // No-op for preview
    }
}

package com.brabevex.vittie.ui.payment

// Default success callback that does nothing.
internal object ConfirmRazorpayPaymentNoOp : () -> Unit {
    /**
     * A singleton, so callers reuse one instance rather than a new lambda.
     */
    override fun invoke() {}
}

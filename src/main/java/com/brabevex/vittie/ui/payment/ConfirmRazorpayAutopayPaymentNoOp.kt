package com.brabevex.vittie.ui.payment

// Default success callback that does nothing.
internal object ConfirmRazorpayAutopayPaymentNoOp : () -> Unit {
    /**
     * A singleton, so every caller shares one instance instead of allocating a lambda.
     */
    override fun invoke() {}
}

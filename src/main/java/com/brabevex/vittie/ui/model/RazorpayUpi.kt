/*
 * Describes a UPI payment with a vpa; method defaults to "upi", as RazorpayUpiAutopay's does, so
 * that default alone does not tell them apart.
 */
package com.brabevex.vittie.ui.model

data class RazorpayUpi(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "upi",
    val vpa: String
) : RazorpayPaymentMethod(amountInPaisa, orderId, currency, email, contactNumber, method)

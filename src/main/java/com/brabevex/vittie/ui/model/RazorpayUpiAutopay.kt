/*
 * Describes a recurring UPI payment: the common order fields plus a vpa, a customer id and a
 * nullable recurring value.
 */
package com.brabevex.vittie.ui.model

data class RazorpayUpiAutopay(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "upi",
    val vpa: String,
    val recurring: Int?,
    val customerId: String
) : RazorpayPaymentMethod(amountInPaisa, orderId, currency, email, contactNumber, method)

/*
 * Describes a saved-card payment: the common order fields are passed to the sealed parent, plus a
 * card token, CVV and customer id.
 */
package com.brabevex.vittie.ui.model

data class RazorpaySavedCard(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "card",
    val token: String,
    val cardCvv: String,
    val customerId: String
) : RazorpayPaymentMethod(amountInPaisa, orderId, currency, email, contactNumber, method)

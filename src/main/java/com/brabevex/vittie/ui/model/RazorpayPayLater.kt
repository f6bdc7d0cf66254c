/*
 * Describes a pay-later payment: the common order and contact fields are passed to the sealed
 * parent, plus a provider.
 */
package com.brabevex.vittie.ui.model

data class RazorpayPayLater(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "paylater",
    val provider: String
) : RazorpayPaymentMethod(amountInPaisa, orderId, currency, email, contactNumber, method)

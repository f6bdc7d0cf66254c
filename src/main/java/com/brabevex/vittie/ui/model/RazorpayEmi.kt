/*
 * Holds the details of a card EMI payment: the shared order and contact fields plus the card, the
 * duration and an optional offer.
 */
package com.brabevex.vittie.ui.model

/**
 * Each shared field is overridden here and also passed to the RazorpayPaymentMethod constructor,
 * and method defaults to "emi".
 */
data class RazorpayEmi(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "emi",
    val duration: Int,
    val cardName: String,
    val cardNumber: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val cardCvv: String,
    val offerId: String = ""
) : RazorpayPaymentMethod(
    amountInPaisa = amountInPaisa,
    orderId = orderId,
    currency = currency,
    email = email,
    contactNumber = contactNumber,
    method = method
)

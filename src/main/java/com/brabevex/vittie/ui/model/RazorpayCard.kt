/*
 * Describes a card payment. The order, amount, currency and contact fields are overridden here and
 * also passed up to the RazorpayPaymentMethod constructor, while the card-specific fields exist
 * only in this class.
 */
package com.brabevex.vittie.ui.model

/**
 * The defaults are method "card", recurring 0 and offerId null, so callers may leave these out.
 */
data class RazorpayCard(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "card",
    val cardName: String,
    val cardNumber: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val cardCvv: String,
    val shouldSave: Boolean,
    val recurring: Int = 0,
    val customerId: String,
    val offerId: String? = null
) : RazorpayPaymentMethod(
    amountInPaisa = amountInPaisa,
    orderId = orderId,
    currency = currency,
    email = email,
    contactNumber = contactNumber,
    method = method
)

/*
 * Describes a card payment request. It adds raw card fields and save and tokenize flags to the
 * session fields that it overrides from DortarixPaymentMethod.
 */
package com.brabevex.vittie.ui.model

/**
 * The superclass takes its arguments in its own order, which starts with paymentAction and differs
 * from this constructor's order. Each value is therefore passed by name to the matching slot.
 */
data class DortarixCard(
    override val environment: String,
    override val paymentMethod: String,
    override val authToken: String,
    override val paymentAction: String,
    override val endUrl: String,
    override val merchantId: String,
    override val clientId: String,
    override val customerId: String,
    override val requestId: String,
    override val orderId: String,
    val cardName: String,
    val cardNumber: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val cardCvv: String,
    val shouldSave: Boolean,
    val tokenize: Boolean
): DortarixPaymentMethod(
    paymentAction, paymentMethod, environment, authToken, endUrl, merchantId, clientId, customerId, requestId, orderId
)

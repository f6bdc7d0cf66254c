/*
 * Describes a stored-card payment, forwarding the ten shared request values to
 * DortarixPaymentMethod.
 */
package com.brabevex.vittie.ui.model

data class DortarixSavedCard(
    override val paymentAction: String,
    override val paymentMethod: String,
    override val environment: String,
    override val authToken: String,
    override val endUrl: String,
    override val merchantId: String,
    override val clientId: String,
    override val customerId: String,
    override val requestId: String,
    override val orderId: String,
    val cardToken: String,
    val cardSecurityCode: String
) : DortarixPaymentMethod(
    paymentAction,
    paymentMethod,
    environment,
    authToken,
    endUrl,
    merchantId,
    clientId,
    customerId,
    requestId,
    orderId,
)

/*
 * Carries the ten request values for a net banking payment as a data class, passing each one
 * unchanged to DortarixPaymentMethod and adding no fields of its own.
 */
package com.brabevex.vittie.ui.model

data class DortarixNetBanking(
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

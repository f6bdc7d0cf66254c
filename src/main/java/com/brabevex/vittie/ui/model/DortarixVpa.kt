package com.brabevex.vittie.ui.model

/**
 * UPI collect payment through a virtual payment address.
 */
data class DortarixVpa(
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
    val vpa: String,
    val upiSdk: Boolean,
    val displayNote: String = "UPI Collect"
) : DortarixPaymentMethod(
    paymentAction = paymentAction,
    paymentMethod = paymentMethod,
    environment = environment,
    authToken = authToken,
    endUrl = endUrl,
    merchantId = merchantId,
    clientId = clientId,
    customerId = customerId,
    requestId = requestId,
    orderId = orderId
)

/*
 * Holds the request fields that every payment variant shares; because it is sealed, a when over
 * its subclasses can be exhaustive.
 */
package com.brabevex.vittie.ui.model

sealed class DortarixPaymentMethod(
    open val paymentAction: String,
    open val paymentMethod: String,
    open val environment: String,
    open val authToken: String,
    open val endUrl: String,
    open val merchantId: String,
    open val clientId: String,
    open val customerId: String,
    open val requestId: String,
    open val orderId: String,
    open val paymentService: String = "in.dortarix.hyperapi",
)

/*
 * Holds the attributes of a payment-initiated event. Every field is nullable and defaults to null,
 * so a caller sets only the values it has.
 */
package com.brabevex.vittie.ui.model

import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems

/**
 * Named arguments suit this class best, because many neighbouring fields share a type and could be
 * swapped by position.
 */
data class PaymentInitiatedEvent(

    val tenantId: Int? = null,
    val city: String? = null,
    val cardType: String? = null,
    val optionSource: String? = null,
    val emiTenure: Int? = null,
    val emiInterest: Double? = null,
    val methodType: String? = null,
    val paymentGateway: String? = null,
    val amount: String? = null,
    val userActionType: String? = null,
    val severity: String? = null,

    val isAutopayPayment: Boolean? = null,
    val eventAttributes: List<EventAttributesItems>? = null,
)

package com.brabevex.vittie.ui.model

import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems

/**
 * Every field is nullable and defaults to null, so an event can be built from only the attributes
 * known at that point.
 */
data class PaymentInitiatedEvent(

    val tenant_id: Int? = null,
    val city: String? = null,
    val cardType: String? = null,
    val optionSource: String? = null,
    val emiTenure: Int? = null,
    val emiInterest: Double? = null,
    val method: String? = null,
    val paymentGateway: String? = null,
    val paymentValue: String? = null,
    val flow: String? = null,
    val severity: String? = null,

    val isAutopay: Boolean? = null,
    val eventAttributes: List<EventAttributesItems>? = null,
)

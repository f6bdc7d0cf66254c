/*
 * Immutable holder of three optional strings, each null when omitted.
 */
package com.brabevex.vittie.domain.model.bincheck

data class ApplicableBankOffer(
    val offerId: String? = null,
    val message: String? = null,
    val messageType: String? = null
)

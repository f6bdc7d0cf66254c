/*
 * Immutable record with every field nullable and null by default, so any subset can be set.
 */
package com.brabevex.vittie.domain.model.bincheck

import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpaAutopay

/**
 * Differs from BinData: it has no message, id is a String, and it nests an ApplicableBankOffer and
 * autoPay.
 */
data class BinDataV2(
    val emi: Boolean? = null,
    val country: String? = null,
    val bankCode: String? = null,
    val bank:     String? = null,
    val id: String? = null,
    val hasError: Boolean? = null,
    val type: String? = null,
    val cardSubType: String? = null,
    val brand: String? = null,
    val objectType: String? = null,
    val canSave: Boolean? = null,
    val applicableBankOffer: ApplicableBankOffer? = null,
    val autoPay: VerifyVpaAutopay? = null
)

/*
 * Carries upfront payment data parsed by Gson (popups, payment plans, terms and a default tenure),
 * with every property nullable.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Only defaultTenure is a var, so it can be reassigned after parsing.
 */
data class UpfrontDto(
    @field:SerializedName("faqs")
    val faqs: PopupDto? = null,

    @field:SerializedName("howItWorks")
    val howItWorks: PopupDto? = null,

    @field:SerializedName("paymentPlans")
    val paymentPlans: List<PaymentPlanDto?>? = null,

    @field:SerializedName("terms")
    val terms: TermsDto? = null,

    @field:SerializedName("defaultTenure")
    var defaultTenure: Int? = null,

    @field:SerializedName("knowMore")
    val knowMore: PopupDto? = null,

    @field:SerializedName("id")
    val id: Int? = null
)

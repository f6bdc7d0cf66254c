/*
 * Gson target for a renewal city plan object, holding ids, flags, rank, tenure in months and a
 * nested cityPlanPriceCode object beside its id.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/**
 * The JSON key public is read into jsonMemberPublic through SerializedName, so Kotlin code must
 * use that name. Every field is nullable and defaults to null.
 */
data class RenewalCityPlan(

    @SerializedName("waitlistRequired") val waitlistRequired: Boolean? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("cityId") val cityId: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("public") val jsonMemberPublic: Boolean? = null,
    @SerializedName("cityPlanPriceCodeId") val cityPlanPriceCodeId: Int? = null,
    @SerializedName("cityPlanPriceCode") val cityPlanPriceCode: CityPlanPriceCode? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("planId") val planId: Int? = null,
    @SerializedName("fupPolicyId") val fupPolicyId: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("tenureInMonths") val tenureInMonths: Int? = null,
    @SerializedName("popular") val popular: Boolean? = null
)

/*
 * Gson target for one renewal plan entry, linking cityPlanId to a renewal city plan.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/**
 * renewalCityPlanId and the nested renewalCityPlan come from separate keys, so either may be null
 * without the other.
 */
data class RenewalPlansDto(

    @SerializedName("renewalCityPlanId") val renewalCityPlanId: Int? = null,
    @SerializedName("renewalCityPlan") val renewalCityPlan: RenewalCityPlan? = null,
    @SerializedName("cityPlanPriceCodeId") val cityPlanPriceCodeId: Int? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("cityPlanId") val cityPlanId: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("config") val config: Config? = null
)

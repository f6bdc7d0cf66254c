/*
 * Wraps the optional minimum-tenure penalty object that appears under a plan's meta key.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionPlanMetaDto(
    @SerializedName("minTenurePenalty")
    val minTenurePenalty: SubscriptionPlanMinTenurePrenaltyDto? = null
)

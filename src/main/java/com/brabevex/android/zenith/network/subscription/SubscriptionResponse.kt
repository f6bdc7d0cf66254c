/*
 * Gson model for the subscriptions reply: a list of plans, null when absent.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("subscriptionPlans")
    val subscriptionPlans: List<SubscriptionPlanDto>? = null
)

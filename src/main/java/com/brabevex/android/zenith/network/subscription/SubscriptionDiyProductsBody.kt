package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** Body of a DIY subscription products request. */
data class SubscriptionDiyProductsBody(
    @SerializedName("subscriptionPlanId") val subscriptionPlanId: Int? = null,
    @SerializedName("subscriptionProducts") val subscriptionProducts: List<SubscriptionDiyProduct>? = null,
)

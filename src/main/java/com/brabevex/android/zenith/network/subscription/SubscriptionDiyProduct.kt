package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** A DIY subscription product reference. */
data class SubscriptionDiyProduct(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
)

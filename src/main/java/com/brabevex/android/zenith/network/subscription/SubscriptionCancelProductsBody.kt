package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** Body of a cancel-products request. */
data class SubscriptionCancelProductsBody(
    @SerializedName("enrichments") val enrichments: List<Any?>? = null,
    @SerializedName("products") val products: List<SubscriptionDiyProduct>? = null,
)

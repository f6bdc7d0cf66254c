package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** Delivery address of a subscription. */
data class SubscriptionAddressResponse(
    @SerializedName("deliveryAddress") val deliveryAddress: DeliveryAddress? = null,
)

/*
 * Gson model of eight nullable booleans, one per JSON key; snake_case keys like my_orders map to
 * camelCase properties through SerializedName.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave flags null, which differs from false.
 */
data class ChatIconFlagsDto(
    @SerializedName("search") val search: Boolean? = null,
    @SerializedName("my_subscriptions") val mySubscriptions: Boolean? = null,
    @SerializedName("buy") val buy: Boolean? = null,
    @SerializedName("my_orders") val myOrders: Boolean? = null,
    @SerializedName("rent") val rent: Boolean? = null,
    @SerializedName("pdp") val pdp: Boolean? = null,
    @SerializedName("plp") val plp: Boolean? = null,
    @SerializedName("home") val home: Boolean? = null
)

/*
 * Gson model describing one service type and its provider. Every field is nullable, so keys
 * missing from the JSON read as null.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

data class ServicesDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("providerCanService")
    val providerCanService: Boolean? = null,
    @SerializedName("promisedCustomerLeadTimeInDays")
    val promisedCustomerLeadTimeInDays: Int? = null
)

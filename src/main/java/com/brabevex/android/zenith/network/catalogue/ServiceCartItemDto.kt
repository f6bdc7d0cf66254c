/*
 * Gson model of one cart line: a quantity of a service pack.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * servicePack and servicePackId are set independently, so either may be null.
 */
data class ServiceCartItemDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("servicePack")
    val servicePack: ServicePackDto? = null,
    @SerializedName("servicePackId")
    val servicePackId: Int? = null
)

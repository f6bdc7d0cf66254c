/*
 * Carries a serviceability flag and its error message, both null when the JSON omits them.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class ServiceabilityDto(
    @SerializedName("errorMessage")
    val errorMessage: String? = null,

    @SerializedName("serviceable")
    val serviceable: Boolean? = null
)

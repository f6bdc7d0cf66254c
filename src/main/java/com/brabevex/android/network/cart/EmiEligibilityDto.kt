package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * JSON DTO for EmiEligibility
 */
data class EmiEligibilityDto(
    @SerializedName("isEligible")
    val isEligible: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)

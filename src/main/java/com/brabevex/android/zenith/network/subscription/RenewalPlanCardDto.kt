/*
 * Gson target holding three raw strings, value, pickupDate and message, each null when its key is
 * absent.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class RenewalPlanCardDto(
    @SerializedName("value") val value: String? = null,
    @SerializedName("pickupDate") val pickupDate: String? = null,
    @SerializedName("message") val message: String? = null
)

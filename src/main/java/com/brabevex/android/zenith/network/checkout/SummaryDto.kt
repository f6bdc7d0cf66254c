/*
 * Holds a checkout summary that Gson fills from JSON, each field matched by its @SerializedName
 * key and left null when that key is missing.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class SummaryDto(
    @SerializedName("paymentId")
    val paymentId: Int? = null,
    @SerializedName("tenureInMonths")
    val tenureInMonths: Int? = null,
    @SerializedName("paymentStatus")
    val paymentStatus: String? = null,
    @SerializedName("isKycRequired")
    val isKycRequired: Boolean? = null,
    @SerializedName("chargedTillDate")
    val chargedTillDate: String? = null,
    @SerializedName("servicePacks")
    val servicePacks: List<ServicePackDto>? = null,
)

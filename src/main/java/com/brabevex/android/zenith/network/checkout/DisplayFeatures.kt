/*
 * Gson model holding one optional "details" object, left null when that key is absent.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class DisplayFeatures(
    @SerializedName("details")
    val details: CoverageDetailsDto? = null
)

/*
 * Gson model for one optional deep link string, null when absent.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class ProfileDeeplinkDto(
    @SerializedName("deeplink")
    val deeplink: String? = null
)

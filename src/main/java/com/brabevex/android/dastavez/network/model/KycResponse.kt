/*
 * Gson-mapped KYC reply: current screen name as a string plus a ScreensDto.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class KycResponse(
    @SerializedName("currentScreen")
    val currentScreen: String? = null,
    @SerializedName("screens")
    val screens: ScreensDto? = null,
)

/*
 * Holds cart UI flags and nested cards parsed by Gson; each property defaults to null, so a
 * missing key reads as null rather than false, and JSON key movCheck fills movCardDto.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class UiConfigurationsDto(
    @field:SerializedName("hasPassedMov")
    val hasPassedMov: Boolean? = null,
    @field:SerializedName("shouldShowMinTenurePopup")
    val shouldShowMinTenurePopup: Boolean? = null,
    @field:SerializedName("movCheck")
    val movCardDto: MovCardDto? = null,
    @field:SerializedName("minTenure")
    val minTenure: MinTenureDto? = null,
    @field:SerializedName("autopay")
    val autopay: AutopayDto? = null
)

/*
 * Gson model of one image component in an option widget, pairing image tile data with its
 * call-to-action.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * It has the same shape as OfferTileDto but does not extend ComponentDto.
 */
data class OptionWidgetImageComponentDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("data")
    val data: ImageTileDataDto? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("type")
    val type: String? = null,
)

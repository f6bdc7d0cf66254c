/*
 * Gson model of an offer tile that pairs a call-to-action with OfferDataDto content.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * Its type overrides the one ComponentDto declares, so a tile can be passed around as a
 * ComponentDto.
 */
@Deprecated("Use OfferDto")
data class OfferTileDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("data")
    val data: OfferDataDto? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("type")
    override val type: String? = null,
) : ComponentDto()

/*
 * Gson model for a call-to-action with a nullable label and link.
 */
package com.brabevex.android.network.liquidation_offer.models

import com.google.gson.annotations.SerializedName

data class CtaDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("link")
    val link: String? = null
)

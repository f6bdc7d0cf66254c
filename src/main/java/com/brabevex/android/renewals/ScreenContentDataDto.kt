/*
 * Holds the screen content parsed by Gson: optional title, subtitle and image URL, plus a features
 * list and a call-to-action block.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class ScreenContentDataDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("features") val features: List<FeatureItemDataDto>?,
    @SerializedName("cta") val cta: AutoPayCtaDataDto?,
)

/*
 * Gson model of badge styling: text color, gradient start and end colors, and an icon URL, all as
 * raw strings.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class ProductBadgeConfig(
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("gradientStartColor") val gradientStartColor: String? = null,
    @SerializedName("gradientEndColor") val gradientEndColor: String? = null,
    @SerializedName("iconUrl") val iconUrl: String? = null
)

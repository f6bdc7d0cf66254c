/*
 * Gson model that maps string keys under "badge" to ProductBadgeConfig entries.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class BadgeThemeResponseDto(
    @SerializedName("badge")
    val badge: Map<String, ProductBadgeConfig>? = null
)

/*
 * Gson model of one row: an optional call-to-action, an icon, and text as a list of TextDto lists.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class RowDto(
    @SerializedName("ctaContent")
    val ctaContent: CtaContentDto? = null,
    @SerializedName("textContent")
    val textContent: List<List<TextDto>>? = null,
    @SerializedName("icon")
    val icon: IconDto? = null
)

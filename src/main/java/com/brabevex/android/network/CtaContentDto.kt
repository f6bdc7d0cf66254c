/*
 * Groups a CtaDto with icon and text; any part may be null.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CtaContentDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("icon")
    val icon: IconDto? = null,
    @SerializedName("text")
    val text: TextDto? = null
)

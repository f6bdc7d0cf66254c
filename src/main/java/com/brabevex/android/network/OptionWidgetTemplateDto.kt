/*
 * Gson model that pairs a template type string with a list of image components.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * The components field is deprecated, but Gson still fills it whenever the JSON contains it.
 */
data class OptionWidgetTemplateDto(
    @SerializedName("type") val type: String? = null,
    @Deprecated("No longer used")
    @SerializedName("components") val components: List<OptionWidgetImageComponentDto>? = null
)

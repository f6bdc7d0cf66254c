/*
 * Gson model of an option widget: a template, image components, header and footer rows, and a
 * background.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * The id, widgetName and inherentType fields are deprecated but still mapped, so JSON carrying
 * them still parses. When the key is absent, components is null rather than an empty list.
 */
data class OptionWidgetDto(
    @Deprecated("No longer used")
    @SerializedName("id")
    val id: Int? = null,
    @Deprecated("No longer used")
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @Deprecated("No longer used")
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("template")
    val template: OptionWidgetTemplateDto? = null,
    @SerializedName("components")
    val components: List<OptionWidgetImageComponentDto>? = null,
    @SerializedName("headers")
    val headers: RowDto? = null,
    @SerializedName("background")
    val background: BackgroundDto? = null,
    @SerializedName("footer")
    val footer: RowDto? = null,
)

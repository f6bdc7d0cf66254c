/*
 * Gson model of a horizontal list widget: template, components, an optional header row, a footer
 * row and a background.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * inherentType is still read from JSON, but it is marked deprecated, so code that uses it gets a
 * compile-time warning. headers and footer share the RowDto type.
 */
data class HorizontalListDto(
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @SerializedName("components")
    val components: List<ComponentItemDto>? = null,
    @SerializedName("inherentType")
    @Deprecated("Not to be used since home data change")
    val inherentType: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("headers")
    val headers: RowDto? = null,
    @SerializedName("background")
    val background: BackgroundDto? = null,
    @SerializedName("footer")
    val footer: RowDto? = null
)

/*
 * Gson model of a spotlight widget: identity and type strings, a template, its component items, a
 * background, and header and footer rows that share the RowDto shape.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class SpotlightWidgetDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("components")
    val components: List<ComponentItemDto>? = null,
    @SerializedName("headers")
    val headers: RowDto? = null,
    @SerializedName("background")
    val background: BackgroundDto? = null,
    @SerializedName("footer")
    val footer: RowDto? = null
)

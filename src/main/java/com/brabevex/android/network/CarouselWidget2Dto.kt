/*
 * Gson maps one carousel widget from JSON: its identity, template, background, header and footer
 * rows, and a list of component items. Every field is nullable and defaults to null, so missing
 * keys simply stay null.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CarouselWidget2Dto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("widgetName")
    val widgetName: String? = null,

    @SerializedName("inherentType")
    val inherentType: String? = null,

    @SerializedName("template")
    val template: TemplateDto? = null,

    @SerializedName("background")
    val background: BackgroundDto? = null,

    @SerializedName(value = "components", alternate = ["widgetData"])
    val components: List<ComponentItemDto>? = null,

    @SerializedName("headers")
    val headers: RowDto? = null,

    @SerializedName("footer")
    val footer: RowDto? = null,
)

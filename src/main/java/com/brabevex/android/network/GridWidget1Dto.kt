/*
 * Gson model of a grid widget, keyed by SerializedName. Every field is nullable with a null
 * default, so missing JSON keys stay null. The components list may contain null entries, and data
 * is Any, so Gson fills it with maps, lists or numbers.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class GridWidget1Dto(
    @SerializedName("template") val template: TemplateDto? = null,
    @SerializedName("widgetName") val widgetName: String? = null,
    @SerializedName("components") val components: List<ComponentItemDto?>? = null,
    @Deprecated("Not to be used since home data change")
    @SerializedName("inherentType") val inherentType: String? = null,
    @SerializedName("background") val background: BackgroundDto? = null,
    @SerializedName("headers") val headers: RowDto? = null,
    @SerializedName("footer") val footer: RowDto? = null,
    @SerializedName("data") val data: Any? = null,
    @SerializedName("id") val id: Int? = null
)

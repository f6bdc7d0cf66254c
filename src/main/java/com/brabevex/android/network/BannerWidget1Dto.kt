/*
 * Gson model of a banner widget, with identity fields, a template, header and footer rows, a
 * background and components.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * The components list and each of its items may be null, so code reading them must skip null
 * entries.
 */
data class BannerWidget1Dto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("headers")
    val headers: RowDto? = null,
    @SerializedName("background")
    val background: BackgroundDto? = null,
    @SerializedName("footer")
    val footer: RowDto? = null,
    @SerializedName("components")
    val components: List<ComponentItemDto?>? = null
)

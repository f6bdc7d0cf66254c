/*
 * Gson model of a grid widget, with every field bound to its JSON key.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, components is a reassignable ArrayList, and a JSON null still leaves it
 * null.
 */
data class GridWidget2Dto(
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @SerializedName("components")
    var components: ArrayList<ComponentItemDto>? = arrayListOf(),
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("id")
    val id: Int? = null
)

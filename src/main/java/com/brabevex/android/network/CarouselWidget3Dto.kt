/*
 * Gson maps a carousel widget with a template, a name, a type and an id. Unlike
 * CarouselWidget2Dto, its components are read only from "components".
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CarouselWidget3Dto(
    @SerializedName("template") val template: TemplateDto? = null,
    @SerializedName("widgetName") val widgetName: String? = null,
    @SerializedName("components") val components: List<ComponentItemDto>? = null,
    @SerializedName("inherentType") val inherentType: String? = null,
    @SerializedName("id") val id: Int? = null,
)

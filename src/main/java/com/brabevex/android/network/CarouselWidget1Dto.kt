/*
 * Gson model of a carousel widget holding a template, a background and a nullable list of
 * components that may themselves be null.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * Gson still fills id, widgetName and inherentType from JSON, but Kotlin code that reads them gets
 * deprecation warnings.
 */
data class CarouselWidget1Dto(
    @SerializedName("id")
    @Deprecated("Not to be used since home data change, hoisted a level up")
    val id: Int? = null,
    @SerializedName("widgetName")
    @Deprecated("Not to be used since home data change, hoisted a level up")
    val widgetName: String? = null,
    @SerializedName("inherentType")
    @Deprecated("Not to be used since home data change, hoisted a level up")
    val inherentType: String? = null,
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("components")
    val components: List<ComponentItemDto?>? = null,
    @SerializedName("background")
    val background: BackgroundDto? = null
)

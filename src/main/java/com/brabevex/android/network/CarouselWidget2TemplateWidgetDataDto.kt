/*
 * Gson maps the content of one carousel item: an image, label, subtitle, permalink and
 * specifications. Every field is nullable and defaults to null.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CarouselWidget2TemplateWidgetDataDto(
    @SerializedName("image")
    val image: ImageDto? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("permalink")
    val permalink: String? = null,

    @SerializedName("specifications")
    val specifications: SpecificationsDto? = null,
)

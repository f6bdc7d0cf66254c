/*
 * Gson maps carousel template settings, including type and indicator colours. The type and colours
 * stay raw strings; nothing here parses them into CarouselWidget3Type or colour values.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CarouselWidget3TemplateDataDto(
    @SerializedName("indicator") val indicator: Boolean? = null,
    @SerializedName("autoScroll") val autoScroll: Boolean? = null,
    @SerializedName("speed") val speed: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("indicatorSelectedColor") val indicatorSelectedColor: String? = null,
    @SerializedName("indicatorUnselectedColor") val indicatorUnselectedColor: String? = null,
)

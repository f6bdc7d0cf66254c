/*
 * Gson-mapped carousel settings (indicator, auto-scroll, speed); every field defaults to null when
 * its key is absent.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CarouselWidget1TemplateDataDto(
    @SerializedName("indicator")
    val indicator: Boolean? = null,

    @SerializedName("autoScroll")
    val autoScroll: Boolean? = null,

    @SerializedName("speed")
    val speed: Int? = null,
)

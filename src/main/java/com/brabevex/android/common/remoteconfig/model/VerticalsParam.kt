/*
 * Gson maps the JSON keys BUY_REFURBISHED, BUY_NEW and RENT to one nullable string per vertical;
 * absent keys leave null.
 */
package com.brabevex.android.common.remoteconfig.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerticalsParam (
    @SerializedName("BUY_REFURBISHED")
    val buyRefurbished: String? = null,
    @SerializedName("BUY_NEW")
    val buyNew: String? = null,
    @SerializedName("RENT")
    val rent: String? = null,
)

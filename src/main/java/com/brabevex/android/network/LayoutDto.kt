/*
 * Gson model of a layout, holding optional type and inherentType strings.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class LayoutDto(
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("type")
    val type: String? = null
)

/*
 * Wraps the layout-and-children payload together with type and inherentType strings, each null
 * when missing.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class VerticalListWidgetDto(
    @SerializedName("data") val data: VerticalListDataDto? = null,
    @SerializedName("inherentType") val inherentType: String? = null,
    @SerializedName("type") val type: String? = null
)

/*
 * Holds layout settings and ordered child components; Gson leaves either null when its key is
 * absent.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class VerticalListDataDto(
    @SerializedName("layout") val layout: LayoutDto? = null,
    @SerializedName("children") val children: List<ChildComponentDto>? = null
)

/*
 * Groups an optional title and subtitle, each a styled text value.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class TextTupleTitleSubTitleDto(
    @SerializedName("subtitle")
    val subtitle: TextDto? = null,
    @SerializedName("title")
    val title: TextDto? = null
)

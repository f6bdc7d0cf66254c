/*
 * Gson model of a popup: an optional title plus an ordered list of PopupItemDto entries.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class PopupDto(
    @SerializedName("details")
    val details: List<PopupItemDto>? = null,
    @SerializedName("title")
    val title: String? = null,
)

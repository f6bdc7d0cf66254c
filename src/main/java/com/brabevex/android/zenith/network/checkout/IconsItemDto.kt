/*
 * Gson model of one icon entry, with an optional title and URL.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class IconsItemDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null
)

/*
 * Gson model wrapping an optional list of IconsItemDto read from "icons".
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class FomoDto(
    @SerializedName("icons")
    val icons: List<IconsItemDto>? = null
)

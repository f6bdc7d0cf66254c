/*
 * Gson model of two optional URL strings, read from the "removed" and "added" keys.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class IconUrlDto(
    @SerializedName(
        value = "removed"
    )
    val removed: String? = null,
    @SerializedName("added")
    val added: String? = null
)

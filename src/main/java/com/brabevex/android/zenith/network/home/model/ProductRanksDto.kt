/*
 * Holds an image's thumbnail and listing ranks as nullable integers read from JSON.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class ProductRanksDto(
    @SerializedName("thumbnail") val thumbnail: Int? = null,
    @SerializedName("listing") val listing: Int? = null
)

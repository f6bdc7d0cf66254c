package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * One product page image; types tells its use ("hero", "measurements").
 */
data class ImagesItemDto(
    @SerializedName("types") val types: List<String>? = null,
    @SerializedName("ranks") val ranks: RanksDto? = null,
    @SerializedName("url") val url: String? = null
)

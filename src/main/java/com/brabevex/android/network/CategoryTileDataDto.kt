/*
 * Holds one category tile parsed by Gson; each property maps to its same-named JSON key and stays
 * null when that key is missing.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CategoryTileDataDto(
    @SerializedName("image")
    val image: ImageDto? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("permalink")
    val permalink: String? = null,
    @SerializedName("collectionType")
    val collectionType: String? = null
)

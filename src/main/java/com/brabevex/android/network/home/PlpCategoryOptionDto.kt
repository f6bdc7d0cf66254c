package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/** PLP — a category chip, with its sub-categories as children. */
data class PlpCategoryOptionDto(
    @SerializedName("label") val label: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("children") val children: List<PlpCategoryOptionDto?>? = null,
)

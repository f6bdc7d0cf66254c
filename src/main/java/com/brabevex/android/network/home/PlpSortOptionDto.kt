package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/** PLP — a sort option for the listing. */
data class PlpSortOptionDto(
    @SerializedName("label") val label: String? = null,
    @SerializedName("name") val name: String? = null,
)

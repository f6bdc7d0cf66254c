/*
 * One catalogue category as Gson decodes it, with selected and unselected icons, display text,
 * rank and id.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * No field is required; each stays null when the JSON omits it.
 */
data class CatalogueCategory(
    @SerializedName("unselectIcon") val unselectIcon: String? = null,
    @SerializedName("selectIcon") val selectIcon: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("label") val label: String? = null,
)

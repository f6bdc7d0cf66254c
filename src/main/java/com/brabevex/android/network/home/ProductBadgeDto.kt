/*
 * Gson model of a product badge holding a label and a name.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class ProductBadgeDto(
    @SerializedName("label") val label: String? = null,
    @SerializedName("name") val name: String? = null
)

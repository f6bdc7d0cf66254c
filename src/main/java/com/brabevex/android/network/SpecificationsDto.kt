/*
 * Gson model carrying a starting price and a product count, both kept as strings rather than
 * numbers.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class SpecificationsDto(
    @SerializedName("startingFromPrice")
    val startingFromPrice: String? = null,
    @SerializedName("productCount")
    val productCount: String? = null
)

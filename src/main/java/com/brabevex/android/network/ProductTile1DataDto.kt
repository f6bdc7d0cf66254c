package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

// Not to be used since home data change
@Deprecated("Not to be used since home data change")
data class ProductTile1DataDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("discountPercentage") val discountPercentage: String? = null,
    @SerializedName("strikedOutPrice") val strikedOutPrice: String? = null,
    @SerializedName("productPermalink") val productPermalink: String? = null,
    @SerializedName("verticalTag") val verticalTag: String? = null,
    @SerializedName("thumbnail") val image: ImageDto? = null
)

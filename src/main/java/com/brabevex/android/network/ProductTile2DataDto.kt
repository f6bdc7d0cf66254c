/*
 * Gson model for one product tile: name, id, pricing, link, call to action, product line, vertical
 * tag and image, each nullable and null when absent.
 */
package com.brabevex.android.network

import com.brabevex.android.network.home.PlpProductPricingDto
import com.google.gson.annotations.SerializedName

/**
 * Gson fills productPermalink from either "productPermalink" or "permalink", and image from either
 * "image" or "thumbnail". Serialization writes only the first name.
 */
data class ProductTile2DataDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("pricing") val pricing: PlpProductPricingDto? = null,
    @SerializedName(
        "productPermalink",
        alternate = ["permalink"]
    ) val productPermalink: String? = null,
    @SerializedName("cta") val cta: CtaDto? = null,
    @SerializedName("lineOfProduct") val lineOfProduct: String? = null,
    @SerializedName("verticalTag") val verticalTag: String? = null,
    @SerializedName("image", alternate = ["thumbnail"]) val image: ImageDto? = null
)

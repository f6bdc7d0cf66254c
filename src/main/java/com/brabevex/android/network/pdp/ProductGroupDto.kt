/*
 * Holds one product group that Gson decodes from JSON, with each field read from the key named in
 * its SerializedName, covering pricing, upfront offers, media images and availability.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.cart.UpfrontDto
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and a key absent from the
 * JSON keeps its default: medias starts empty, isAvailable false, and the rest null.
 */
data class ProductGroupDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("permalink")
    val permalink: String? = null,
    @SerializedName("lineOfProduct")
    val lineOfProduct: String? = null,
    @Deprecated(
        message = "This key is not to be consumed be clients any longer",
        replaceWith = ReplaceWith(expression = "priceBreakUp")
    )
    @SerializedName("pricing")
    val pricing: PricingDto? = null,
    @SerializedName("upfrontOffers")
    val upfrontOffers: UpfrontDto? = null,
    @SerializedName("medias")
    val medias: List<ImageDto> = arrayListOf(),
    @SerializedName("priceBreakUp")
    val priceBreakUp: PriceBreakUpDto? = null,
    @SerializedName("isAvailable")
    val isAvailable: Boolean? = false,
)

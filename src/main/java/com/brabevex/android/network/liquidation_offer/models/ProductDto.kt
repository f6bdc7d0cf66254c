/*
 * Gson model for one product entry: its own call-to-action, a type, and tile data read from the
 * JSON key "data".
 */
package com.brabevex.android.network.liquidation_offer.models

import com.brabevex.android.network.ProductTile5Dto
import com.google.gson.annotations.SerializedName

data class ProductDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("data")
    val productTile5Dto: ProductTile5Dto? = null,
    @SerializedName("type")
    val type: String? = null
)

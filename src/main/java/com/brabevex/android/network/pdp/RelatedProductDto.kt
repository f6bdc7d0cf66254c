/*
 * Wraps the products JSON array as a nullable list of RelatedProduct entries.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class RelatedProductDto(
    @SerializedName("products") val products: List<RelatedProduct>? = null
)

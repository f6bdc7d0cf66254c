/*
 * Gson maps one product variant's JSON here; each field is nullable and defaults to null, so
 * absent keys stay null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class VariantsItemDto(
    @field:SerializedName("heroes")
    val heroes: List<MediaItemDto>? = null,

    @field:SerializedName("variantId")
    val productId: Int? = null,

    @field:SerializedName("available")
    val available: Boolean? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("variantConfiguration")
    val variantConfiguration: List<VariantConfigurationItemDto>? = null,

    @field:SerializedName("productPermalink")
    val productPermalink: String? = null,
)

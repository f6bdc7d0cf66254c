/*
 * Holds one catalogue product as Gson reads it from JSON, with each property bound to its key by
 * SerializedName.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves it null; callers must null-check each one,
 * including the heroImages list.
 */
data class Product(
    @SerializedName("upgradePrice")
    val upgradePrice: Int? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("productId")
    val productId: Int? = null,
    @SerializedName("plutusProductId")
    val plutusProductId: Int? = null,
    @SerializedName("isUpgradeProduct")
    val isUpgradeProduct: Boolean? = null,
    @SerializedName("isLimitedEdition")
    val isLimitedEdition: Boolean? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cityPlanId")
    val cityPlanId: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("heroImages")
    val heroImages: List<String>? = null
)

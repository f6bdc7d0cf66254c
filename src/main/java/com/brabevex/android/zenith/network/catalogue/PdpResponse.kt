/*
 * Models a product detail response read by Gson. It covers images, specifications, name, subtitle
 * and description, and stock and eligibility flags. It also carries upgrade fields, city plan ids
 * and an error message, each bound to its JSON key by SerializedName.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Kotlin also gives the class a no-argument
 * constructor. Any key the server leaves out reads as null, and callers must null-check each
 * field.
 */
data class PdpResponse(

	@SerializedName("images")
	val images: List<ImagesItemDto>? = null,

	@SerializedName("isUpgradeProduct")
	val isUpgradeProduct: Boolean? = null,

	@SerializedName("plutusProductId")
	val plutusProductId: Int? = null,

	@SerializedName("errorMessage")
	val errorMessage: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("cityPlanIds")
	val cityPlanIds: List<Int>? = null,

	@SerializedName("specifications")
	val specifications: List<SpecificationsItemDto>? = null,

	@SerializedName("isOutOfStock")
	val isOutOfStock: Boolean? = null,

	@SerializedName("upgradePrice")
	val upgradePrice: Int? = null,

	@SerializedName("subTitle")
	val subTitle: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("isEligible")
	val isEligible: Boolean? = null,

	@SerializedName("id")
	val id: Int? = null
)

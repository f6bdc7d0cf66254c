/*
 * Describes one included item parsed by Gson: identity, quantity, text sections, media lists and
 * specifications, with a nested inclusions list of the same type forming a tree.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

/**
 * Because inclusions has no default, Kotlin emits no no-argument constructor, so Gson allocates
 * instances without running defaults; since every default here is null, absent keys end up null
 * either way.
 */
data class InclusionsItemDto(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("quantity")
	val quantity: Int? = null,

	@field:SerializedName("designFeatures")
	val designFeatures: List<TextWithMediaDto>? = null,

	@field:SerializedName("cancellationAndReturns")
	val cancellationAndReturns: TextTupleDto? = null,

	@field:SerializedName("careInstructions")
	val careInstructions: TextTupleDto? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("warranty")
	val warranty: TextTupleDto? = null,

	@field:SerializedName("qualityPerformance")
	val qualityPerformance: TextTupleDto? = null,

	@field:SerializedName("productVideos")
	val productVideos: List<MediaItemDto>? = null,

	@field:SerializedName("label")
	val label: String? = null,

	@field:SerializedName("specifications")
	val specifications: SpecificationDto? = null,

	@field:SerializedName("dimensionImages")
	val dimensionImages: List<MediaItemDto>? = null,

	@field:SerializedName("inclusions")
	val inclusions: List<InclusionsItemDto>?
)

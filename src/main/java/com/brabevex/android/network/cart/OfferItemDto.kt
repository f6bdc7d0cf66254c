/*
 * Holds one offer as Gson reads it from JSON, with each property bound to the key named in its
 * SerializedName annotation. OffersDto groups these into its several offer lists and the single
 * ncEmiOffer.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null. Callers must null-check each field, including the nested meta and savings
 * objects, before use.
 */
data class OfferItemDto(
    @SerializedName("longDescription") val longDescription: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("nonEligibilityReason") val nonEligibilityReason: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("expiryText") val expiryText: String? = null,
    @SerializedName("whereToApply") val whereToApply: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: List<String>? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("savings") val savings: AmountDto? = null,
    @SerializedName("discountPercentage") val discountPercentage: Int? = null,
)

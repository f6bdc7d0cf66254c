/*
 * Parsed body of the product-detail request, decoded by Gson from the keys named in each
 * annotation. Almost every field is nullable, so callers must handle any key being missing.
 * Because every parameter has a default, Kotlin emits a no-argument constructor, and Gson can
 * build the object with the defaults in place for absent keys. After decoding, setProductId must
 * be called for configuration items to carry the group id.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.cart.OfferItemDto
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.network.home.ProductBadgeDto
import com.google.gson.annotations.SerializedName

data class PdpResponseDto (
    @SerializedName("id") val id:Int? = null,
    @SerializedName("lineOfProduct") val lineOfProduct: String? = null,
    @SerializedName("collection") val collection: List<Collection>? = null,
    @SerializedName("variantGroupId") val variantGroupId: Int? = -1,
    @SerializedName("heroes") val heroes: List<MediaItemDto>? = null,
    @SerializedName("awards") val awards: List<String>? = null,
    @SerializedName("isAvailable") val available: Boolean? = null,
    @SerializedName("availableUnits") val availableUnits: Int? = 999999999,
    @SerializedName("variantConfiguration") val variantConfiguration: List<VariantConfigurationItemDto>? = null,
    @SerializedName("promisedDate") val promisedDate: AmountStringDto? = null,
    @SerializedName("pricing") @Deprecated(
        message = "This key is not to be consumed be clients any longer",
        replaceWith = ReplaceWith(
            expression = "priceBreakUp"
        )
    )
    val pricing: PricingDto? = null,
    @SerializedName("title") val label: String? = null,
    @SerializedName("storyTelling") val storyTelling: StoryTellingDto? = null,
    @SerializedName("variants") val variants: List<VariantsItemDto>? = null,
    @SerializedName("inclusions") val inclusions: List<InclusionsItemDto>? = null,
    @SerializedName("posters") val posters: List<PostersDto>? = null,
    @SerializedName("vas") val vas: List<VasItemDto>? = null,
    @SerializedName("upfrontOffers") val upfrontOffers: UpfrontDto? = null,
    @SerializedName("productGroup") val productGroup: Map<String,ProductGroupDto>? = null,
    @SerializedName("ncEmiOffer") val ncemiOffer: OfferItemDto? = null,
    @SerializedName("priceBreakUp") val priceBreakUp: PriceBreakUpDto?=null,
    @SerializedName("badge") val badge: ProductBadgeDto?=null,

    ) {
    // Copies variantGroupId into every configuration item's variantId, which the JSON does not
    // fill in; with variantGroupId 42 each item gets 42, or -1 if the key was absent. A null list
    // or null items are skipped.
    fun setProductId() {
        variantConfiguration?.forEach { it?.variantId = variantGroupId }
    }
}

package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * applicableOffers is also read from the alternate JSON key "offers".
 */
data class OffersDto(
    @SerializedName("bankOffers") val bankOffers: List<OfferItemDto>? = null,
    @SerializedName(value = "applicableOffers", alternate = ["offers"]) val applicableOffers: List<OfferItemDto>? = null,
    @SerializedName("ncEmiOffers") val ncEmiOffers: List<OfferItemDto>? = null,
    @SerializedName("ncEmiOffer") val ncEmiOffer: OfferItemDto? = null,
    @SerializedName("nonApplicableOffers") val nonApplicableOffers: List<OfferItemDto>? = null,
)

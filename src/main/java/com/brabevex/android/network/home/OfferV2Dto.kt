package com.brabevex.android.network.home

import android.os.Parcelable
import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One offer as read from a widget's tile data (the same keys as an offer entry of the cart).
 * Parcelable so a list of them can go to the offers screen; absent keys stay null.
 */
@Parcelize
data class OfferV2Dto(
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("longDescription") val longDescription: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("expiryText") val expiryText: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("whereToApply") val whereToApply: String? = null,
    @SerializedName("nonEligibilityReason") val nonEligibilityReason: String? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: List<String>? = null,
    @SerializedName("savings") val savings: AmountDto? = null,
    @SerializedName("endDate") val endDate: String? = null,
) : Parcelable

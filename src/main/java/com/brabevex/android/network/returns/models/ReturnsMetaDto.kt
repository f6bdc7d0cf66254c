/*
 * Holds optional display settings for a returns step as Gson reads them from JSON: two flags for
 * address selection and slot picking, an image URL string, a discount amount, and three pieces of
 * screen content.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable
import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReturnsMetaDto(
    @SerializedName("showAddressSelection")
    val showAddressSelection: Boolean? = null,
    @SerializedName("shouldShowSlotPicker")
    val shouldShowSlotPicker: Boolean? = null,
    @SerializedName("imageUrlSnapshot")
    val imageUrlSnapshot: String? = null,
    @SerializedName("discountPercentage")
    val discountPercentage: AmountDto? = null,
    @SerializedName("postScratchScreenInfo")
    val postScratchScreenInfo: PostScratchScreenInfoDto? = null,
    @SerializedName("preScratchScreenInfo")
    val preScratchScreenInfo: PreScratchScreenInfoDto? = null,
    @SerializedName("newPitchScreenContent")
    val newPitchScreenContent: NewPitchScreenContent? = null
) : Parcelable

/*
 * Pairs scratch card text with a coupon code string, and both are optional.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Either field stays null when its JSON key is absent.
 */
@Parcelize
data class ScratchCardDetails(
    @SerializedName("scratchCardText")
    val scratchCardText: ScratchCardTextDto? = null,
    @SerializedName("couponCode")
    val couponCode: String? = null
) : Parcelable

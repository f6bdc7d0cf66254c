/*
 * Holds a text and a call-to-action label that Gson reads from JSON.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchToManualPaymentWidgetDto(
    @SerializedName("ctaText")
    val ctaText: String?=null,
    @SerializedName("text")
    val text: String?=null
) : Parcelable

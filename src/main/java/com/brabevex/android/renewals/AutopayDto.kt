/*
 * Bundles three optional autopay widgets from JSON into one Parcelable, so the group can travel in
 * a Bundle or Intent.
 */
package com.brabevex.android.renewals

import android.os.Parcelable
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.network.cart.AutopaySelectionWidgetDto
import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties, so each widget
 * type must be one it can write.
 */
@Parcelize
data class AutopayDto(
    @SerializedName("knowMoreWidget")
    val knowMoreWidget: KnowMoreWidgetDto?=null,
    @SerializedName("autopaySelectionWidget")
    val autopaySelectionWidget: AutopaySelectionWidgetDto?=null,

    @SerializedName("autopayConsentWidgetRenewal")
    val autopayConsentWidgetRenewal: AutopayConsentWidgetDto?=null
) : Parcelable

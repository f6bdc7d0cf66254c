/*
 * Models the cart's autopay payload as four optional widget sections that Gson fills by their JSON
 * keys.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each field defaults to null, so a response missing a section still parses, and Parcelize lets
 * the object pass between Android components.
 */
@Parcelize
data class AutopayDto(
    @SerializedName("knowMoreWidget")
    val knowMoreWidget: KnowMoreWidgetDto? = null,

    @SerializedName("autopaySelectionWidget")
    val autopaySelectionWidget: AutopaySelectionWidgetDto? = null,

    @SerializedName("autopayConsentWidget")
    val autopayConsentWidget: AutopayConsentWidgetDto? = null,

    @SerializedName("autopayConsentWidgetRenewal")
    val autopayConsentWidgetRenewal: AutopayConsentWidgetRenewalDto? = null
): Parcelable

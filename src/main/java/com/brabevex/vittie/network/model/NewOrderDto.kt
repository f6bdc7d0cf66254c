/*
 * Parcelable order response carrying three optional widget payloads, each null when its JSON key
 * is missing.
 */
package com.brabevex.vittie.network.model

import android.os.Parcelable
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keys match the property names exactly; knowMoreWidget and autopayConsentWidgetRenewal reuse cart
 * widget types from another package.
 */
@Parcelize
data class NewOrderDto(
    @SerializedName("autopayInfoWidget")
    val autopayInfoWidget: AutopayInfoWidgetDto? = null,
    @SerializedName("knowMoreWidget")
    val knowMoreWidget: KnowMoreWidgetDto? = null,
    @SerializedName("autopayConsentWidgetRenewal")
    val autopayConsentWidgetRenewal: AutopayConsentWidgetDto? = null
) : Parcelable

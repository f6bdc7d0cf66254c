/*
 * Carries a smaller autopay renewal payload that reuses the same widget types as the full consent
 * payload.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills each property by its SerializedName key, and missing keys stay null; Parcelize lets
 * the object pass in a Bundle.
 */
@Parcelize
data class AutopayConsentWidgetRenewalDto(
    @SerializedName("factsWidget")
    val factsWidget: RegulationWidgetDto? = null,
    @SerializedName("ctaText")
    val ctaText: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("offersWidget")
    val offersWidget: OffersWidgetDto? = null,
    @SerializedName("benefitsWidget")
    val benefitsWidget: BenefitsWidgetDto? = null,
) : Parcelable

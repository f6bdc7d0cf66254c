/*
 * Holds the autopay consent screen payload as Gson parses it from the JSON keys named in each
 * SerializedName. Parcelize makes it Parcelable, so the whole object, including its nested widget
 * objects, can be passed in a Bundle or Intent.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that
 * widget or text null and callers must check each one. Both regulationWidget and factsWidget are
 * read into RegulationWidgetDto.
 */
@Parcelize
data class AutopayConsentWidgetDto(
    @SerializedName("primaryCtaText")
    val primaryCtaText: String? = null,

    @SerializedName("consentWidget")
    val consentWidget: ConsentWidgetDto? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("ctaText")
    val ctaText: String? = null,

    @SerializedName("offersWidget")
    val offersWidget: OffersWidgetDto? = null,

    @SerializedName("regulationWidget")
    val regulationWidget: RegulationWidgetDto? = null,

    @SerializedName("factsWidget")
    val factsWidget : RegulationWidgetDto? = null,

    @SerializedName("secondaryCtaText")
    val secondaryCtaText: String? = null,

    @SerializedName("benefitsWidget")
    val benefitsWidget: BenefitsWidgetDto? = null,

    @SerializedName("howAutopayWorksWidget")
    val howAutopayWorksWidget: HowAutopayWorksWidgetDto? = null,

    @SerializedName("switchToManualPaymentWidget")
    val switchToManualPaymentWidget: SwitchToManualPaymentWidgetDto? = null,
    ) : Parcelable

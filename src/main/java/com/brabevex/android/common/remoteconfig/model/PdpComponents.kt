/*
 * Groups the PDP remote-config settings, including links, terms texts, banners, a question list
 * and a delivery slots popup. Gson reads each setting from its SerializedName key, and any absent
 * key stays null.
 */
package com.brabevex.android.common.remoteconfig.model

import com.brabevex.android.network.pdp.MediaItemDto
import com.google.gson.annotations.SerializedName

/**
 * JSON keys mix naming styles and can differ from property names; for example, trust_markers_pdp
 * fills trustMarkersV2. Renaming a Kotlin property leaves parsing unchanged, but editing a
 * SerializedName string stops that key from being read.
 */
data class PdpComponents(
        @SerializedName("urlLinks")
        val urlLinks: UrlLinks? = null,
        @SerializedName("sts")
        val sts: VerticalsParam? = null,
        @SerializedName("conditions_title")
        val conditionsTitle: VerticalsParam? = null,
        @SerializedName("trust_markers_pdp")
        val trustMarkersV2: VerticalsTrustParam? = null,
        @SerializedName("conditions")
        val conditions: VerticalsParam? = null,
        @SerializedName("important_terms")
        val importantTerms: VerticalsParam? = null,
        @SerializedName("knowYourFurniture")
        val knowYourFurniture: MediaItemDto? = null,
        @SerializedName("emi_overallcost")
        val emiOverallCost: EmiOverallCost? = null,
        @SerializedName("custom_banner")
        val customBanner: PdpCustomBanner? = null,
        @SerializedName("custom_banner_web")
        val customWebBanner: PdpCustomBannerWeb? = null,
        @SerializedName("kyc")
        val kyc: List<QnA>? = null,
        @SerializedName("deliverySlots")
        val deliverySlots: DeliverySlotsPopup? = null,
)

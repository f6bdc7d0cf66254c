package com.brabevex.android.common.serviceresumption

import com.google.gson.annotations.SerializedName

/** The safety box of a screen (home, cart): its texts, art, link and cards. */
data class SafetyCardDetails(
    @SerializedName("header") val header: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("cards") val cards: List<SafetyCard>?
)

/** One card of the safety box; viewMoreUrl is opened when it is tapped. */
data class SafetyCard(
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("arrowImageUrl") val arrowImageUrl: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("knowMoreText") val knowMoreText: String?,
    @SerializedName("viewMoreUrl") val viewMoreUrl: String?
)

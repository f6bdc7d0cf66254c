/*
 * Holds extra cart content read by Gson: a note, a header, three popups, and EMI offer items
 * grouped in lists under string keys.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its JSON key is absent.
 */
data class Meta(
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("faqs")
    val faqs: PopupDto? = null,
    @SerializedName("howItWorks")
    val howItWorks: PopupDto? = null,
    @SerializedName("knowMore")
    val knowMore: PopupDto? = null,
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("emiOfferDetails")
    val emiOfferDetails: Map<String, List<JsonMemberItem>>? = null
)

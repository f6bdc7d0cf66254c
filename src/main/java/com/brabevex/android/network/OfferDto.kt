/*
 * Older Gson model of an offer with highlighted texts, a footer, an offer code and action data.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * It still compiles, but each use draws a deprecation warning. All fields are nullable, so any
 * reader must handle missing keys.
 */
@Deprecated("Not to be used since home data change")
data class OfferDto(
    @SerializedName("highlightedText")
    val highlightedText: String? = null,
    @SerializedName("subHighlightedText")
    val subHighlightedText: String? = null,
    @SerializedName("footer")
    val footer: String? = null,
    @SerializedName("offerCode")
    val offerCode: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("actionData")
    val actionData: ActionDataDto? = null,
    @SerializedName("type")
    val type: String? = null,
)

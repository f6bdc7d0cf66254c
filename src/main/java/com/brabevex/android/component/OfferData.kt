/*
 * Holds the fields of one offer as nullable strings that default to null, so callers can pass any
 * subset by name.
 */
package com.brabevex.android.component

data class OfferData(
    val highlightedText: String? = null,
    val subHighlightedText: String? = null,
    val footer: String? = null,
    val offerCode: String? = null,
    val title: String? = null,
    val type: String? = null,
    val path: String? = null,
    val deeplinkPath : String? = null,
    val endDate: String? = null,
    val iconUrl: String? = null,
)

package com.brabevex.android.widget

/**
 * Text of the info tooltip the product configuration selector can offer.
 */
data class TooltipData(
    val title: String,
    val subtitle: String
)

/*
 * Holds one card's title, description and optional image, quantity and cta; inclusionsDescription
 * nests child cards of this same type and defaults to null.
 */
package com.brabevex.android.component

data class DescriptionCard2Data(
    val imageUrl: String?,
    val title: String,
    val quantity: Int?,
    val description: String,
    val cta: String?,
    val inclusionsDescription: List<DescriptionCard2Data>? = null
)

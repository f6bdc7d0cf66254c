/*
 * Card data with an optional background image URL that passes fixed strings and two false flags to
 * GenericInfoCardData.
 */
package com.brabevex.android.component

data class DecoratedInfoCardData1(
    override val imageRes: Int?,
    val backgroundImageUrl: String?,
    override val cta: Boolean = false
) : GenericInfoCardData(
    imageRes,
    "Acme Assist",
    "Subtitle",
    false,
    false
)

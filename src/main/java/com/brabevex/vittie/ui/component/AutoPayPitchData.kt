/*
 * Holds nullable title, call-to-action, icon and offer texts for an auto-pay pitch.
 */
package com.brabevex.vittie.ui.component

data class AutoPayPitchData(
    val title: String?,
    val ctaText: String?,
    val iconUrl: String?,
    val offerText: String?,
    val offerIconUrl: String?
)

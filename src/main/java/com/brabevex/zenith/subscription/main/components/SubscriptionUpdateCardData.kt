/*
 * Holds the title, description and drawable resource id for a subscription update card.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.annotation.DrawableRes

data class SubscriptionUpdateCardData(
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
)

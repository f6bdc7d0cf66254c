/*
 * Holds the values one subscription card shows. The plan can be null, and gradientColor supplies
 * the background colours.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.ui.graphics.Color
import com.brabevex.android.zenith.network.subscription.PlanDto

data class MySubscriptionCardData(
    val city: String,
    val plan: PlanDto?,
    val gradientColor: List<Color>,
    val currentProductCount: Int,
    val status: String
)

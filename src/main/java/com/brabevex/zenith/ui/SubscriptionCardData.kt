/*
 * Describes one subscription card, with the monthly price held as a String. Unless a caller passes
 * other colours, each card gets a two-stop dark gradient parsed from hex strings by getAsColor.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.getAsColor

data class SubscriptionCardData(
    val name: String,
    val label: String,
    val productCount: Int,
    val monthlyPrice: String,
    val totalProducts: Int,
    val cityPlanId: Int,
    val cartCount: Int,
    val gradientColors: List<Color> = listOf("#111027".getAsColor(), "#262846".getAsColor()),
)

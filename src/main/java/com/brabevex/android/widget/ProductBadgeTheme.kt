/*
 * Holds the text, gradient, icon and shadow styling for a product badge, each field having a fixed
 * default.
 */
package com.brabevex.android.widget

import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.getAsColor

/**
 * shadowColor defaults to the final textColor, including one the caller passes in.
 */
data class ProductBadgeTheme(
    val textColor: Color = "#7A5D0E".getAsColor(),
    val gradientStartColor: Color = "#FFE878".getAsColor(),
    val gradientEndColor: Color = "#FFDD4B".getAsColor(),
    val iconUrl: String = "https://cdn.example/Product+Badges/Star+1.png",
    val shadowColor: Color = textColor
)

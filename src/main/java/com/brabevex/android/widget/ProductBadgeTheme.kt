package com.brabevex.android.widget

import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.getAsColor

/**
 * Unless passed, shadowColor follows textColor, even a caller-supplied one, because defaults are
 * evaluated in order.
 */
data class ProductBadgeTheme(
    val textColor: Color = getAsColor("#7A5D0E"),
    val gradientStartColor: Color = getAsColor("#FFE878"),
    val gradientEndColor: Color = getAsColor("#FFDD4B"),
    val iconUrl: String = "https://cdn.example/Product+Badges/Star+1.png",
    val shadowColor: Color = textColor
)

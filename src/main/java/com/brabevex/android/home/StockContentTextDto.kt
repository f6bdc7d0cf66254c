/*
 * Bundles two text strings with the color and text style for drawing them.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class StockContentTextDto(
    val textPrimary: String,
    val textSecondary: String,
    val color: Color,
    val textStyle: TextStyle
)

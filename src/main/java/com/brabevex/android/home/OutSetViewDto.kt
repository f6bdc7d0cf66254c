/*
 * Immutable holder of a background colour, stock-left text and available quantity for display.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color

data class OutSetViewDto(
    val background: Color,
    val stockLeftContent: StockContentTextDto,
    val availableQuantity: Int,
)

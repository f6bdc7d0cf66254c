/*
 * Text with its Compose colour and style, plus an end date kept as a string.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class GenericTextDto(
    val color: Color,
    val text: String,
    val textStyle: TextStyle,
    val endDate: String,
)

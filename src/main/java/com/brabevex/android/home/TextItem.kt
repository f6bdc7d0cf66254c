/*
 * Holds a text string together with its style and color.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TextItem(
    val style: TextStyle,
    val text: String,
    val color: Color
)

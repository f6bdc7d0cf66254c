package com.brabevex.zenith.ui.screens

import androidx.compose.ui.text.AnnotatedString

/**
 * Wraps a map from string keys to styled Compose text in a single value.
 */
data class ZenithQnaWidgetData(
    val qnaMap : Map<String, AnnotatedString>
)

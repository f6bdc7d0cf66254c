/*
 * Groups the stroke width, brush and dash length needed to draw a line in Compose.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/**
 * When dashLength is not given, it defaults to 25.
 */
@Immutable
data class LineParameters(
    val strokeWidth: Dp,
    val brush: Brush,
    val dashLength: Float = 25f,
)

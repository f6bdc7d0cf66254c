/*
 * Groups the stroke width and brush for a dashed timeline connector.
 */
package com.brabevex.zenith.ui.component.timeline

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

data class ZenithLineParameters(
    val strokeWidth: Dp,
    val brush: Brush
)

/*
 * Groups a circle radius, fill color and hollow flag for timeline nodes.
 */
package com.brabevex.zenith.ui.component.timeline

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ZenithCircleParameters(
    val radius: Dp,
    val backgroundColor: Color,
    val isHollow: Boolean = false
)

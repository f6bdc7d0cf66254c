/*
 * Sets the Material shapes: small fully rounded at 50 percent, medium with 20dp corners, large
 * square.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(50),
    medium = RoundedCornerShape(20.dp),
    large = RoundedCornerShape(0.dp),
)

/*
 * Material shape set: small corners are 50 percent (a pill), medium corners round by 20 dp, and
 * large corners stay square.
 */
package com.brabevex.zenith.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(50),
    medium = RoundedCornerShape(20.dp),
    large = RoundedCornerShape(0.dp)
)

/*
 * Bundles a circle's radius, background color and hollow flag into one immutable value.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Immutable lets Compose skip recomposition when an equal instance is passed again.
 */
@Immutable
data class CircleParameters(
    val radius: Dp,
    val backgroundColor: Color,
    val isHollow: Boolean = false,
)

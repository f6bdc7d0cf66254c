/*
 * Exposes ZenithColors from LocalZenithColors, so reading colors needs a composition.
 */
package com.brabevex.zenith.ui

import androidx.compose.runtime.Composable

object ZenithTheme {
    val colors: ZenithColors
        @Composable get() = LocalZenithColors.current
}

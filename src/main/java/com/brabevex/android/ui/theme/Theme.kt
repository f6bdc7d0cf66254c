/*
 * Wraps Compose content in MaterialTheme with either the dark or the light palette, plus the
 * shared Typography and Shapes. The two palettes use the same primaryVariant and secondary and
 * differ only in primary.
 */
package com.brabevex.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * darkTheme defaults to the system dark-mode setting, and a caller can pass a value to force
 * either palette.
 */
@Composable
fun AgoraTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

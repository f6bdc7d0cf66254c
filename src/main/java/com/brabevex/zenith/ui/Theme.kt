/*
 * Sets up the Compose theme: a ZenithColors palette goes out through a composition local, and
 * MaterialTheme gets its Colors from a debug palette. ZenithTheme provides UnlmtdColorScheme first
 * and then opens MaterialTheme inside it, so content can read both. ProvideZenithColors keeps one
 * remembered palette object for as long as it stays in the composition and passes it the latest
 * colors on each recomposition.
 */
package com.brabevex.zenith.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.UnlmtdBlue1
import com.brabevex.android.common.ui.theme.UnlmtdBlue2
import com.brabevex.android.common.ui.theme.UnlmtdPurple1
import com.brabevex.android.common.ui.theme.UnlmtdPurple2
import com.brabevex.android.common.ui.theme.UnlmtdPurple3
import com.brabevex.android.common.ui.theme.UnlmtdPurple7
import com.brabevex.android.common.ui.theme.UnlmtdPurple9
import com.brabevex.android.common.ui.theme.White

/**
 * Reading this without an enclosing ProvideZenithColors reaches error(), which throws
 * IllegalStateException.
 */
val LocalZenithColors = staticCompositionLocalOf<ZenithColors> {
    error("No ZenithColorPalette provided")
}

// The five colours after the first ten and the last two keep their defaults
val UnlmtdColorScheme = ZenithColors(
    UnlmtdPurple2,
    UnlmtdPurple9,
    UnlmtdPurple7,
    UnlmtdBlue2,
    UnlmtdBlue1,
    UnlmtdPurple2,
    UnlmtdPurple9,
    UnlmtdPurple7,
    UnlmtdBlue2,
    UnlmtdBlue1,
    text = UnlmtdPurple2,
    textDarkest = UnlmtdBlue2,
    textDarker = UnlmtdBlue1,
    textLight = UnlmtdPurple3,
    background = UnlmtdPurple1,
    backgroundDark = UnlmtdPurple2,
    backgroundLight = White,
)

@Composable
fun ZenithTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Because the palette is provided outside MaterialTheme, both LocalZenithColors and
    // MaterialTheme values are available to content.
    ProvideZenithColors(UnlmtdColorScheme) {
        // The Colors come from debugColors in the common theme package, not the local function
        // below.
        MaterialTheme(
            colors = com.brabevex.android.common.ui.theme.debugColors(darkTheme),
            shapes = Shapes,
            content = content,
        )
    }

}

@Composable
fun ProvideZenithColors(
    colors: ZenithColors,
    content: @Composable () -> Unit,
) {
    // remember keeps the same copied instance across recompositions, and apply calls update on it
    // with the current colors each time, so consumers keep one provided object.
    val colorPalette = remember {
        colors.copy()
    }.apply { update(colors) }
    CompositionLocalProvider(LocalZenithColors provides colorPalette, content = content)
}

/**
 * Fills every Material colour slot with debugColor (Magenta by default), and only isLight depends
 * on darkTheme: darkTheme = true gives isLight = false.
 */
fun debugColors(
    darkTheme: Boolean,
    debugColor: Color = Color.Magenta
) = Colors(
    primary = debugColor,
    primaryVariant = debugColor,
    secondary = debugColor,
    secondaryVariant = debugColor,
    background = debugColor,
    surface = debugColor,
    error = debugColor,
    onPrimary = debugColor,
    onSecondary = debugColor,
    onBackground = debugColor,
    onSurface = debugColor,
    onError = debugColor,
    isLight = !darkTheme
)

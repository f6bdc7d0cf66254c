/*
 * Maps each ThemeType to a colour scheme and to background colours, and wraps Compose content in
 * the app theme. AgoraTheme picks the AgoraColors for the type and publishes it through
 * ProvideAgoraColors as the LocalAgoraColors composition local. Inside that, it applies
 * MaterialTheme with debugColors for the dark or light mode and the shared shapes. The background
 * helpers and their ThemeType property forms return plain colours with no composition needed, and
 * setStatusBarColor resolves a colour resource for a window's status bar.
 */
package com.brabevex.android.util

import android.content.Context
import android.graphics.Color as AndroidColor
import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraColors
import com.brabevex.android.common.ui.theme.LocalAgoraColors
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.ThemeType.BUY_NEW
import com.brabevex.android.common.ui.theme.ThemeType.BUY_REFURB
import com.brabevex.android.common.ui.theme.ThemeType.GENERIC
import com.brabevex.android.common.ui.theme.ThemeType.RENT
import com.brabevex.android.common.ui.theme.ThemeType.UNLMTD
import com.brabevex.android.common.ui.theme.buyNewColorScheme
import com.brabevex.android.common.ui.theme.buyRefurbColorScheme
import com.brabevex.android.common.ui.theme.debugColors
import com.brabevex.android.common.ui.theme.genericColorScheme
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.navy2
import com.brabevex.android.common.ui.theme.navy3
import com.brabevex.android.common.ui.theme.orange2
import com.brabevex.android.common.ui.theme.orange3
import com.brabevex.android.common.ui.theme.rentColorScheme
import com.brabevex.android.common.ui.theme.shapes
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.common.ui.theme.unlmtdColorScheme
import com.brabevex.android.common.ui.theme.unlmtdPurple2

@Composable
fun AgoraTheme(type: ThemeType = GENERIC, darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The when has no else branch, so a new ThemeType value must get a scheme here, and in both
    // background functions below, before the code compiles.
    val agoraColors = when (type) {
        GENERIC -> genericColorScheme
        BUY_NEW -> buyNewColorScheme
        BUY_REFURB -> buyRefurbColorScheme
        RENT -> rentColorScheme
        UNLMTD -> unlmtdColorScheme
    }
    ProvideAgoraColors(agoraColors) {
        // Only the Material colours depend on darkTheme; the type-specific scheme reaches children
        // through LocalAgoraColors instead.
        MaterialTheme(
            colors = debugColors(darkTheme),
            shapes = shapes,
            content = content
        )
    }
}

@Composable
fun ProvideAgoraColors(
    colors: AgoraColors,
    content: @Composable () -> Unit
) {
    // The copy is made once from the first colors passed and kept across recompositions, and
    // update then receives the current colors each time, so the provided object keeps the same
    // identity.
    val agoraColors = remember { colors.copy() }
    agoraColors.update(colors)
    CompositionLocalProvider(LocalAgoraColors provides agoraColors, content = content)
}

@Composable
fun AgoraTheme(themeType: ThemeType, content: @Composable () -> Unit) = AgoraTheme(type = themeType, content = content)

@Deprecated("Can throw IllegalArgumentException", ReplaceWith("color.getAsColor()", "com.brabevex.android.common.ui.theme.getAsColor"))
fun Color.Companion.fromHex(color: String): Color {
    // parseColor accepts forms such as "#RRGGBB", so "#FF0000" gives opaque red; an unparsable
    // string throws instead of returning a fallback.
    return Color(AndroidColor.parseColor(color))
}

/**
 * Darker background per theme; GENERIC is plain white here and in the light variant.
 */
fun getBackground(themeType: ThemeType): Color {
    return when (themeType) {
        GENERIC -> Color.White
        BUY_NEW -> navy3
        BUY_REFURB -> minty3
        RENT -> orange3
        UNLMTD -> unlmtdBlue1
    }
}

fun getBackgroundLight(themeType: ThemeType): Color {
    return when (themeType) {
        GENERIC -> Color.White
        BUY_NEW -> navy2
        BUY_REFURB -> minty2
        RENT -> orange2
        UNLMTD -> unlmtdPurple2
    }
}

// Property forms of the two functions above; renamed on the JVM, where they would clash with them.
val ThemeType.background: Color @JvmName("backgroundOf") get() = getBackground(this)
val ThemeType.backgroundLight: Color @JvmName("backgroundLightOf") get() = getBackgroundLight(this)


/**
 * color is a colour resource id, not an ARGB value; any failure to resolve or set it is printed
 * and swallowed, leaving the bar as it was.
 */
fun setStatusBarColor(window: Window, context: Context, color: Int = R.color.white) {
    try {
        window.statusBarColor = ContextCompat.getColor(context, color)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/*
 * Builds the Compose theme. AgoraTheme picks an AgoraColors scheme from a ThemeType and exposes it
 * through LocalAgoraColors via ProvideAgoraColors. It then wraps the content in a MaterialTheme
 * whose palette comes from debugColors(darkTheme) and whose shapes come from shapes. Plain helpers
 * map each ThemeType to a solid background Color and a lighter variant for code that does not read
 * the provided palette, and fromHex parses a color string.
 */
package com.brabevex.android.common.ui.util

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.brabevex.android.common.ui.theme.AgoraColors
import com.brabevex.android.common.ui.theme.LocalAgoraColors
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.common.ui.theme.Minty3
import com.brabevex.android.common.ui.theme.Navy2
import com.brabevex.android.common.ui.theme.Navy3
import com.brabevex.android.common.ui.theme.Orange2
import com.brabevex.android.common.ui.theme.Orange3
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.UnlmtdBlue1
import com.brabevex.android.common.ui.theme.UnlmtdPurple2
import com.brabevex.android.common.ui.theme.buyNewColorScheme
import com.brabevex.android.common.ui.theme.buyRefurbColorScheme
import com.brabevex.android.common.ui.theme.debugColors
import com.brabevex.android.common.ui.theme.genericColorScheme
import com.brabevex.android.common.ui.theme.rentColorScheme
import com.brabevex.android.common.ui.theme.shapes
import com.brabevex.android.common.ui.theme.unlmtdColorScheme

@Composable
fun AgoraTheme(
	type: ThemeType = ThemeType.GENERIC,
	darkTheme: Boolean = isSystemInDarkTheme(),
	content: @Composable () -> Unit,
) {
	// Each ThemeType maps to exactly one scheme. Because this when is used as an expression
	// without an else, adding an enum value fails compilation until a branch is added here and in
	// both background helpers.
	val colors = when (type) {
		ThemeType.GENERIC -> genericColorScheme
		ThemeType.BUY_NEW -> buyNewColorScheme
		ThemeType.BUY_REFURB -> buyRefurbColorScheme
		ThemeType.RENT -> rentColorScheme
		ThemeType.UNLMTD -> unlmtdColorScheme
	}
	ProvideAgoraColors(colors) {
		// The Material palette depends only on darkTheme, not on type, so type reaches the content
		// only through LocalAgoraColors.
		MaterialTheme(
			colors = debugColors(darkTheme),
			shapes = shapes,
			content = content,
		)
	}
}

@Composable
fun ProvideAgoraColors(
	colors: AgoraColors,
	content: @Composable () -> Unit,
) {
	// remember keeps the first copy for the life of this call site, so the same object is provided
	// across recompositions, and update then applies the current colors to it on each
	// recomposition.
	val colorPalette = remember { colors.copy() }
	colorPalette.update(colors)
	CompositionLocalProvider(LocalAgoraColors provides colorPalette, content = content)
}

@Composable
fun AgoraTheme(themeType: ThemeType, content: @Composable () -> Unit) = AgoraTheme(type = themeType, content = content)


@Deprecated(message = "Can throw IllegalArgumentException", replaceWith = ReplaceWith("color.getAsColor()", "com.brabevex.android.common.ui.theme.getAsColor"))
fun Color.Companion.fromHex(color: String): Color {
	// parseColor throws IllegalArgumentException for any string it cannot parse, which is what the
	// deprecation warns about.
	return Color(android.graphics.Color.parseColor(color))
}

/**
 * GENERIC yields white here and in getBackgroundLight, while every other type gets its own darker
 * or lighter shade.
 */
fun getBackground(themeType: ThemeType): Color {
	return when (themeType) {
		ThemeType.GENERIC -> Color.White
		ThemeType.BUY_NEW -> Navy3
		ThemeType.BUY_REFURB -> Minty3
		ThemeType.RENT -> Orange3
		ThemeType.UNLMTD -> UnlmtdBlue1
	}
}

fun getBackgroundLight(themeType: ThemeType): Color {
	return when (themeType) {
		ThemeType.GENERIC -> Color.White
		ThemeType.BUY_NEW -> Navy2
		ThemeType.BUY_REFURB -> Minty2
		ThemeType.RENT -> Orange2
		ThemeType.UNLMTD -> UnlmtdPurple2
	}
}

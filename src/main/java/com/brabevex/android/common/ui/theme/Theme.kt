/*
 * Defines one AgoraColors palette per product variant, a composition local that carries the active
 * palette to composables, and a Material Colors builder for debugging. Generic, Buy and Rent share
 * the brand and text values and differ mainly in their primary ramp, while Unlmtd fills every slot
 * from its own purple and blue range. Composables read the palette through LocalAgoraColors, which
 * must be provided above them with one of these schemes.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Only this scheme sets the secondary colors. The other schemes omit them and get
 * AgoraColors' default values. Here background is white, while the Buy and Rent schemes use gray2.
 */
val GenericColorScheme = AgoraColors(
    brand = primary,
    brandDark = minty10,
    brandLight = minty6,
    brandContainer = minty4,
    brandContainerLight = minty3,
    primary = primary,
    primaryDark = navy10,
    primaryLight = navy6,
    primaryContainer = navy4,
    primaryContainerLight = navy3,
    secondary = primaryRent,
    secondaryDark = orange10,
    secondaryLight =  orange6,
    secondaryContainer = orange4,
    secondaryContainerLight = orange3,
    text = gray6,
    textDarkest = gray8,
    textDarker = gray7,
    textLight = gray5,
    background = white,
    backgroundDark = gray3,
    backgroundLight = gray1,
)

/**
 * The Buy and Rent schemes differ only in primary and the primaryDark…primaryContainerLight ramp: navy here, minty
 * for refurb, orange for rent.
 */
val BuyNewColorScheme = AgoraColors(
    brand = primary,
    brandDark = minty10,
    brandLight = minty6,
    brandContainer = minty4,
    brandContainerLight = minty3,
    primary = primaryBuy,
    primaryDark = navy10,
    primaryLight = navy6,
    primaryContainer = navy4,
    primaryContainerLight = navy3,
    text = gray6,
    textDarkest = gray8,
    textDarker = gray7,
    textLight = gray5,
    background = gray2,
    backgroundDark = gray3,
    backgroundLight = gray1,
)

/**
 * Same as BuyNewColorScheme except that the primary ramp reuses the brand minty values, while
 * primary itself stays primaryBuy.
 */
val BuyRefurbColorScheme = AgoraColors(
    brand = primary,
    brandDark = minty10,
    brandLight = minty6,
    brandContainer = minty4,
    brandContainerLight = minty3,
    primary = primaryBuy,
    primaryDark = minty10,
    primaryLight = minty6,
    primaryContainer = minty4,
    primaryContainerLight = minty3,
    text = gray6,
    textDarkest = gray8,
    textDarker = gray7,
    textLight = gray5,
    background = gray2,
    backgroundDark = gray3,
    backgroundLight = gray1,
)

/**
 * primary and its orange ramp are the same values GenericColorScheme uses for secondary.
 */
val RentColorScheme = AgoraColors(
    brand = primary,
    brandDark = minty10,
    brandLight = minty6,
    brandContainer = minty4,
    brandContainerLight = minty3,
    primary = primaryRent,
    primaryDark = orange10,
    primaryLight = orange6,
    primaryContainer = orange4,
    primaryContainerLight = orange3,
    text = gray6,
    textDarkest = gray8,
    textDarker = gray7,
    textLight = gray5,
    background = gray2,
    backgroundDark = gray3,
    backgroundLight = gray1,
)

/**
 * Brand and primary hold the same values slot for slot, textDarkest is white, and textLight and
 * backgroundLight both equal brand.
 */
val UnlmtdColorScheme = AgoraColors(
    brand = unlmtdPurple2,
    brandDark = unlmtdPurple9,
    brandLight = unlmtdPurple7,
    brandContainer = unlmtdBlue2,
    brandContainerLight = unlmtdBlue1,
    primary = unlmtdPurple2,
    primaryDark = unlmtdPurple9,
    primaryLight = unlmtdPurple7,
    primaryContainer = unlmtdBlue2,
    primaryContainerLight = unlmtdBlue1,
    text = unlmtdPurple1,
    textDarkest = white,
    textDarker = unlmtdPurple3,
    textLight = unlmtdPurple2,
    background = unlmtdBlue1,
    backgroundDark = unlmtdBlue2,
    backgroundLight = unlmtdPurple2,
)

/**
 * Has no default: reading it where nothing was provided runs this factory and throws
 * IllegalStateException. Because it is static, a newly provided value recomposes the whole
 * provided subtree, not only the readers.
 */
val LocalAgoraColors =
    staticCompositionLocalOf<AgoraColors> { error("No AgoraColorPalette provided") }

/**
 * Every Material slot gets the one debugColor, LightGray unless another is passed, so anything
 * drawn from these Colors shows in that single color; only isLight depends on input, as the
 * negation of darkTheme.
 */
fun debugColors(
    darkTheme: Boolean,
    debugColor: Color = Color.LightGray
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

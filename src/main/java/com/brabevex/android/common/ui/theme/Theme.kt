package com.brabevex.android.common.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Only this scheme sets onPrimary5 and warning1–4. The other schemes omit them and get
 * AgoraColors' default values. Here neutral5 is white, while the Buy and Rent schemes use gray2.
 */
val GenericColorScheme = AgoraColors(
    primary = primary,
    primaryLight = minty10,
    primaryContainer1 = minty6,
    primaryContainer2 = minty4,
    primaryContainer3 = minty3,
    primarySubtitle = primary,
    onPrimary1 = navy10,
    onPrimary2 = navy6,
    onPrimary3 = navy4,
    onPrimary4 = navy3,
    onPrimary5 = primaryRent,
    warning1 = orange10,
    warning2 =  orange6,
    warning3 = orange4,
    warning4 = orange3,
    neutral1 = gray6,
    neutral2 = gray8,
    neutral3 = gray7,
    neutral4 = gray5,
    neutral5 = white,
    neutral6 = gray3,
    neutral7 = gray1,
)

/**
 * The Buy and Rent schemes differ only in primarySubtitle and the onPrimary ramp: navy here, minty
 * for refurb, orange for rent.
 */
val BuyNewColorScheme = AgoraColors(
    primary = primary,
    primaryLight = minty10,
    primaryContainer1 = minty6,
    primaryContainer2 = minty4,
    primaryContainer3 = minty3,
    primarySubtitle = primaryBuy,
    onPrimary1 = navy10,
    onPrimary2 = navy6,
    onPrimary3 = navy4,
    onPrimary4 = navy3,
    neutral1 = gray6,
    neutral2 = gray8,
    neutral3 = gray7,
    neutral4 = gray5,
    neutral5 = gray2,
    neutral6 = gray3,
    neutral7 = gray1,
)

val BuyRefurbColorScheme = AgoraColors(
    primary = primary,
    primaryLight = minty10,
    primaryContainer1 = minty6,
    primaryContainer2 = minty4,
    primaryContainer3 = minty3,
    primarySubtitle = primaryBuy,
    onPrimary1 = minty10,
    onPrimary2 = minty6,
    onPrimary3 = minty4,
    onPrimary4 = minty3,
    neutral1 = gray6,
    neutral2 = gray8,
    neutral3 = gray7,
    neutral4 = gray5,
    neutral5 = gray2,
    neutral6 = gray3,
    neutral7 = gray1,
)

val RentColorScheme = AgoraColors(
    primary = primary,
    primaryLight = minty10,
    primaryContainer1 = minty6,
    primaryContainer2 = minty4,
    primaryContainer3 = minty3,
    primarySubtitle = primaryRent,
    onPrimary1 = orange10,
    onPrimary2 = orange6,
    onPrimary3 = orange4,
    onPrimary4 = orange3,
    neutral1 = gray6,
    neutral2 = gray8,
    neutral3 = gray7,
    neutral4 = gray5,
    neutral5 = gray2,
    neutral6 = gray3,
    neutral7 = gray1,
)

/**
 * Every slot comes from the purple and blue palette, so none of the shared minty or gray values
 * appear.
 */
val UnlmtdColorScheme = AgoraColors(
    primary = unlmtdPurple2,
    primaryLight = unlmtdPurple9,
    primaryContainer1 = unlmtdPurple7,
    primaryContainer2 = unlmtdBlue2,
    primaryContainer3 = unlmtdBlue1,
    primarySubtitle = unlmtdPurple2,
    onPrimary1 = unlmtdPurple9,
    onPrimary2 = unlmtdPurple7,
    onPrimary3 = unlmtdBlue2,
    onPrimary4 = unlmtdBlue1,
    neutral1 = unlmtdPurple1,
    neutral2 = white,
    neutral3 = unlmtdPurple3,
    neutral4 = unlmtdPurple2,
    neutral5 = unlmtdBlue1,
    neutral6 = unlmtdBlue2,
    neutral7 = unlmtdPurple2,
)

/**
 * Static, so providing a new palette recomposes the whole subtree under it. Reading the palette
 * with no provider above throws instead of falling back to a default.
 */
val LocalAgoraColors =
    staticCompositionLocalOf<AgoraColors> { error("No AgoraColorPalette provided") }

/**
 * Every Material slot gets one color, so any component that reads Material colors instead of the
 * Agora palette shows up clearly. isLight is the inverse of darkTheme.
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

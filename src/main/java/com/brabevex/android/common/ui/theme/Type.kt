/*
 * Turns design style names into AgoraTextStyle values, and converts raw pixel floats into sp
 * inside a composition. A name is normalized first and then matched against a fixed table of size,
 * font family and weight, with one shared style returned for any name the table lacks. The sp
 * conversion depends on the current LocalDensity, so it can only be read from composable code.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * Removes every whitespace character and lowercases the input before matching, so " h5a - Medium "
 * becomes "h5a-medium" and resolves to AgoraTextStyle.H5.recline.medium. Hyphens are kept, so
 * "Small SemiBold" becomes "smallsemibold", matches no branch and falls back.
 */
fun String.toAgoraTextStyle(): TextStyle = filterNot { it.isWhitespace() }.lowercase().let {
    // Each branch label is lowercased as well, which makes the match case-insensitive. A trailing
    // "A" on the size selects the recline family; without it the workSans family is used. P has
    // both families, while Small and Tiny have only workSans, so "SmallA-Medium" reaches the else
    // branch.
    when (it) {
        "H5-Regular".lowercase() -> AgoraTextStyle.H5.workSans.regular
        "H5-Medium".lowercase() -> AgoraTextStyle.H5.workSans.medium
        "H5-SemiBold".lowercase() -> AgoraTextStyle.H5.workSans.semiBold

        "H5A-Regular".lowercase() -> AgoraTextStyle.H5.recline.regular
        "H5A-Medium".lowercase() -> AgoraTextStyle.H5.recline.medium
        "H5A-SemiBold".lowercase() -> AgoraTextStyle.H5.recline.semiBold

        "H6-Regular".lowercase() -> AgoraTextStyle.H6.workSans.regular
        "H6-Medium".lowercase() -> AgoraTextStyle.H6.workSans.medium
        "H6-SemiBold".lowercase() -> AgoraTextStyle.H6.workSans.semiBold

        "H6A-Regular".lowercase() -> AgoraTextStyle.H6.recline.regular
        "H6A-Medium".lowercase() -> AgoraTextStyle.H6.recline.medium
        "H6A-SemiBold".lowercase() -> AgoraTextStyle.H6.recline.semiBold

        "H7-Regular".lowercase() -> AgoraTextStyle.H7.workSans.regular
        "H7-Medium".lowercase() -> AgoraTextStyle.H7.workSans.medium
        "H7-SemiBold".lowercase() -> AgoraTextStyle.H7.workSans.semiBold

        "H7A-Regular".lowercase() -> AgoraTextStyle.H7.recline.regular
        "H7A-Medium".lowercase() -> AgoraTextStyle.H7.recline.medium
        "H7A-SemiBold".lowercase() -> AgoraTextStyle.H7.recline.semiBold

        "H9-Regular".lowercase() -> AgoraTextStyle.H9.workSans.regular
        "H9-Medium".lowercase() -> AgoraTextStyle.H9.workSans.medium
        "H9-SemiBold".lowercase() -> AgoraTextStyle.H9.workSans.semiBold

        "H9A-Regular".lowercase() -> AgoraTextStyle.H9.recline.regular
        "H9A-Medium".lowercase() -> AgoraTextStyle.H9.recline.medium
        "H9A-SemiBold".lowercase() -> AgoraTextStyle.H9.recline.semiBold

        "H10-Regular".lowercase() -> AgoraTextStyle.H10.workSans.regular
        "H10-Medium".lowercase() -> AgoraTextStyle.H10.workSans.medium
        "H10-SemiBold".lowercase() -> AgoraTextStyle.H10.workSans.semiBold

        "H10A-Regular".lowercase() -> AgoraTextStyle.H10.recline.regular
        "H10A-Medium".lowercase() -> AgoraTextStyle.H10.recline.medium
        "H10A-SemiBold".lowercase() -> AgoraTextStyle.H10.recline.semiBold

        "H11-Regular".lowercase() -> AgoraTextStyle.H11.workSans.regular
        "H11-Medium".lowercase() -> AgoraTextStyle.H11.workSans.medium
        "H11-SemiBold".lowercase() -> AgoraTextStyle.H11.workSans.semiBold

        "H11A-Regular".lowercase() -> AgoraTextStyle.H11.recline.regular
        "H11A-Medium".lowercase() -> AgoraTextStyle.H11.recline.medium
        "H11A-SemiBold".lowercase() -> AgoraTextStyle.H11.recline.semiBold

        "H14-Regular".lowercase() -> AgoraTextStyle.H14.workSans.regular
        "H14-Medium".lowercase() -> AgoraTextStyle.H14.workSans.medium
        "H14-SemiBold".lowercase() -> AgoraTextStyle.H14.workSans.semiBold

        "H14A-Regular".lowercase() -> AgoraTextStyle.H14.recline.regular
        "H14A-Medium".lowercase() -> AgoraTextStyle.H14.recline.medium
        "H14A-SemiBold".lowercase() -> AgoraTextStyle.H14.recline.semiBold

        "P-Regular".lowercase() -> AgoraTextStyle.P.workSans.regular
        "P-Medium".lowercase() -> AgoraTextStyle.P.workSans.medium
        "P-SemiBold".lowercase() -> AgoraTextStyle.P.workSans.semiBold

        "PA-Regular".lowercase() -> AgoraTextStyle.P.recline.regular
        "PA-Medium".lowercase() -> AgoraTextStyle.P.recline.medium
        "PA-SemiBold".lowercase() -> AgoraTextStyle.P.recline.semiBold

        "Small-Regular".lowercase() -> AgoraTextStyle.Small.workSans.regular
        "Small-Medium".lowercase() -> AgoraTextStyle.Small.workSans.medium
        "Small-SemiBold".lowercase() -> AgoraTextStyle.Small.workSans.semiBold

        "Tiny-Regular".lowercase() -> AgoraTextStyle.Tiny.workSans.regular
        "Tiny-Medium".lowercase() -> AgoraTextStyle.Tiny.workSans.medium
        "Tiny-SemiBold".lowercase() -> AgoraTextStyle.Tiny.workSans.semiBold
        else -> FALLBACK_TEXT_STYLE
    }
}

/**
 * Reads LocalDensity.current, so it is usable only during composition. Density.toSp treats the
 * float as pixels and divides by density times fontScale: 30f at density 2 and fontScale 1.5 gives
 * 10.sp.
 */
val Float.toSp: TextUnit
    @Composable get() = with(LocalDensity.current) { toSp() }

/**
 * This is the same style that the "H14-Regular" branch returns, so an unknown name renders exactly
 * like that one.
 */
val FALLBACK_TEXT_STYLE: TextStyle = AgoraTextStyle.H14.workSans.regular

/*
 * Turns a style name written as "Type - Weight" into a Work Sans TextStyle from ZenithTextStyle.
 * Spacing and case in the name do not matter, and any name it does not recognise gets the H14
 * regular style.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.text.TextStyle

/**
 * Returned for any string that matches none of the known type and weight pairs.
 */
val FALLBACK_TEXT_STYLE = ZenithTextStyle.H14.workSans.regular

/**
 * Get TextStyle from String Format = "Type - Weight"
 * Ex - "H5 - Regular"
 */
fun String.toZenithTextStyle(): TextStyle {
    // Drops all whitespace and lowercases, so "H5 - Regular", "h5-regular" and " H5 -REGULAR " all
    // become "h5-regular", and "Small - SemiBold" becomes "small-semibold".
    val formattedTextStyleString = filterNot { it.isWhitespace() }.lowercase()
    // Each literal is lowercased so it compares against the normalised input. An empty string, an
    // unlisted type such as "H6 - Regular", or an unlisted weight such as "H5 - Bold" ends in the
    // else branch and returns FALLBACK_TEXT_STYLE rather than failing.
    return when (formattedTextStyleString) {
        "H5-Regular".lowercase() -> ZenithTextStyle.H5.workSans.regular
        "H5-Medium".lowercase() -> ZenithTextStyle.H5.workSans.medium
        "H5-SemiBold".lowercase() -> ZenithTextStyle.H5.workSans.semiBold

        "H9-Regular".lowercase() -> ZenithTextStyle.H9.workSans.regular
        "H9-Medium".lowercase() -> ZenithTextStyle.H9.workSans.medium
        "H9-SemiBold".lowercase() -> ZenithTextStyle.H9.workSans.semiBold

        "H10-Regular".lowercase() -> ZenithTextStyle.H10.workSans.regular
        "H10-Medium".lowercase() -> ZenithTextStyle.H10.workSans.medium
        "H10-SemiBold".lowercase() -> ZenithTextStyle.H10.workSans.semiBold

        "H11-Regular".lowercase() -> ZenithTextStyle.H11.workSans.regular
        "H11-Medium".lowercase() -> ZenithTextStyle.H11.workSans.medium
        "H11-SemiBold".lowercase() -> ZenithTextStyle.H11.workSans.semiBold

        "H14-Regular".lowercase() -> ZenithTextStyle.H14.workSans.regular
        "H14-Medium".lowercase() -> ZenithTextStyle.H14.workSans.medium
        "H14-SemiBold".lowercase() -> ZenithTextStyle.H14.workSans.semiBold

        "P-Regular".lowercase() -> ZenithTextStyle.P.workSans.regular
        "P-Medium".lowercase() -> ZenithTextStyle.P.workSans.medium
        "P-SemiBold".lowercase() -> ZenithTextStyle.P.workSans.semiBold

        "Small-Regular".lowercase() -> ZenithTextStyle.Small.workSans.regular
        "Small-Medium".lowercase() -> ZenithTextStyle.Small.workSans.medium
        "Small-SemiBold".lowercase() -> ZenithTextStyle.Small.workSans.semiBold

        "Tiny-Regular".lowercase() -> ZenithTextStyle.Tiny.workSans.regular
        "Tiny-Medium".lowercase() -> ZenithTextStyle.Tiny.workSans.medium
        "Tiny-SemiBold".lowercase() -> ZenithTextStyle.Tiny.workSans.semiBold

        else -> FALLBACK_TEXT_STYLE
    }
}

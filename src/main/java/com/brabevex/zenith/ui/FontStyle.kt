/*
 * Each instance builds four TextStyle values when it is constructed, differing only in font
 * weight. The sealed subclasses fix the font family, so a caller picks a family and a size and
 * then reads one weight.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The four weights of one font family at one size, as used by ZenithTextStyle.
 */
sealed class FontStyle(size: TextUnit, fontFamily: FontFamily) {
    /**
     * These are computed once per instance, so repeated reads return the same TextStyle objects.
     */
    val regular = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = size)
    val medium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = size)
    val semiBold = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.SemiBold, fontSize = size)
    val bold = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = size)

    class WorkSans(size: TextUnit) : FontStyle(size, ZenithFont.WorkSans)
    class Montserrat(size: TextUnit) : FontStyle(size, ZenithFont.Montserrat)
}

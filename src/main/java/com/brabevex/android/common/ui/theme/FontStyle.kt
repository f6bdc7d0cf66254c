package com.brabevex.android.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The four weights of one AgoraFont family at one size, as used by the AgoraTextStyle tiers.
 */
sealed class FontStyle(fontFamily: FontFamily, size: TextUnit) {
    val regular = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = size)
    val medium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = size)
    val semiBold = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.SemiBold, fontSize = size)
    val bold = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = size)

    class Recline(size: TextUnit) : FontStyle(AgoraFont.Recline, size)
    class WorkSans(size: TextUnit) : FontStyle(AgoraFont.WorkSans, size)
    class Montserrat(size: TextUnit) : FontStyle(AgoraFont.Montserrat, size)
}

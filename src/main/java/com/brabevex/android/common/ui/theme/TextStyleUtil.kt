/*
 * Provides chainable TextStyle extensions that each merge a one-field TextStyle into the receiver
 * and return the result, so only that field changes and the rest carries over. Font and Weight are
 * mapped here to AgoraFont families and FontWeight values. The last three functions wrap the
 * color, alignment and decoration extensions as plain two-argument calls.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

object TextStyleUtil {
    enum class Font {
        WORK_SANS,
        RECLINE,
        MONTSERRAT
    }

    /**
     * There is no bold value; setWeight's when has no else branch, so adding a value here must be
     * matched there.
     */
    enum class Weight {
        REGULAR,
        MEDIUM,
        SEMI_BOLD,
    }

    fun TextStyle.setFontFamily(font: Font): TextStyle {
        val fontFamily = when (font) {
            Font.RECLINE -> AgoraFont.Recline
            Font.WORK_SANS -> AgoraFont.WorkSans
            Font.MONTSERRAT -> AgoraFont.Montserrat
            else -> AgoraFont.WorkSans
        }
        // For example, a 14sp style given RECLINE keeps its 14sp size and only swaps the family.
        return merge(TextStyle(fontFamily = fontFamily))
    }

    fun TextStyle.setWeight(weight: Weight): TextStyle {
        val fontWeight = when (weight) {
            Weight.MEDIUM -> FontWeight.Medium
            Weight.REGULAR -> FontWeight.Normal
            Weight.SEMI_BOLD -> FontWeight.SemiBold
        }
        return merge(TextStyle(fontWeight = fontWeight))
    }

    fun TextStyle.setColor(color: Color): TextStyle {
        return merge(TextStyle(color = color))
    }

    fun TextStyle.setTextAlignment(textAlign: TextAlign): TextStyle {
        return merge(TextStyle(textAlign = textAlign))
    }

    fun TextStyle.setTextDecoration(decoration: TextDecoration): TextStyle {
        return merge(TextStyle(textDecoration = decoration))
    }

    /**
     * Without JvmName, this function and the extension setColor would both compile to
     * setColor(TextStyle, Color) and clash.
     */
    @JvmName("setColorOf")
    fun setColor(style: TextStyle, color: Color): TextStyle = style.setColor(color)

    @JvmName("setTextAlignmentOf")
    fun setTextAlignment(style: TextStyle, align: TextAlign): TextStyle = style.setTextAlignment(align)

    @JvmName("setTextDecorationOf")
    fun setTextDecoration(style: TextStyle, decoration: TextDecoration): TextStyle = style.setTextDecoration(decoration)
}

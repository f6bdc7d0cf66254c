/*
 * Builds new TextStyle values through chainable extension functions. Each one merges a TextStyle
 * that sets a single property into the receiver, so only that property changes and the receiver
 * keeps its other values.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

object TextStyleUtil {
  enum class Font {
    WORK_SANS,
    MONTSERRAT
  }

  enum class Weight {
    REGULAR,
    MEDIUM,
    SEMI_BOLD,
    BOLD
  }

  fun TextStyle.setFontFamily(
    font: Font
  ): TextStyle {
    val fontFamily = when (font) {
      Font.WORK_SANS -> ZenithFont.WorkSans
      Font.MONTSERRAT -> ZenithFont.Montserrat
      else -> ZenithFont.WorkSans
    }
    // In merge, properties set on the argument win, and unset ones keep the receiver's values.
    return merge(TextStyle(fontFamily = fontFamily))
  }

  fun TextStyle.setWeight(weight: Weight): TextStyle {
    // REGULAR falls into the else branch and maps to FontWeight.Normal.
    val fontWeight = when (weight) {
      Weight.MEDIUM -> FontWeight.Medium
      Weight.SEMI_BOLD -> FontWeight.SemiBold
      Weight.BOLD -> FontWeight.Bold
      else -> FontWeight.Normal
    }
    return merge(TextStyle(fontWeight = fontWeight))
  }

  fun TextStyle.setColor(color: Color): TextStyle {
    return merge(TextStyle(color = color))
  }

  /**
   * Without this name, the plain overload and the extension setColor would both compile to
   * setColor(TextStyle, Color) on the JVM and clash.
   */
  @JvmName("setStyleColor")
  fun setColor(style: TextStyle, color: Color): TextStyle = style.setColor(color)

  fun TextStyle.setTextAlignment(textAlign: TextAlign): TextStyle {
    return merge(TextStyle(textAlign = textAlign))
  }

  fun TextStyle.setTextDecoration(decoration: TextDecoration): TextStyle {
    return merge(TextStyle(textDecoration = decoration))
  }
}

/*
 * Turns the string style fields of a payment breakup entry into Android text sizes, a typeface and
 * colour ints. Each lookup is a fixed table keyed by an upper-case name, and any unlisted name
 * falls back to a default instead of failing.
 */
package com.brabevex.vittie.ui.util

import android.graphics.Typeface
import androidx.core.graphics.toColorInt
import com.brabevex.vittie.domain.model.paymentconfig.Stylings

object BreakupStyleUtil {
    /**
     * Unlisted sizes give 12, the same as SMALL.
     */
    fun getSize(stylings: Stylings): Int {
        return when (stylings.fontSize) {
            "SMALL" -> 12
            "MEDIUM" -> 14
            "VERY_SMALL" -> 10
            "LARGE" -> 18
            else -> 12
        }
    }

    fun getFont(stylings: Stylings) {

    }

    fun getTypeFace(stylings: Stylings): Typeface {
        return when(stylings.fontWeight) {
            "BOLD" -> Typeface.DEFAULT_BOLD
            "REGULAR" -> Typeface.DEFAULT
            else -> Typeface.DEFAULT
        }
    }

    /**
     * Key sizes run 2 below getSize for SMALL, MEDIUM and VERY_SMALL, but equal it at LARGE (18);
     * unlisted sizes give 12, matching MEDIUM here rather than SMALL.
     */
    fun getKeySize(stylings: Stylings): Int {
        return when(stylings.fontSize) {
            "SMALL" -> 10
            "MEDIUM" -> 12
            "VERY_SMALL" -> 8
            "LARGE" -> 18
            else -> 12
        }
    }

    /**
     * Unlisted colour names give white.
     */
    fun getColor(stylings: Stylings): Int {
        return when (stylings.color) {
            "BLACK" -> "#000000".toColorInt()
            "GRAY" -> "#666666".toColorInt()
            "GREY" -> "#999999".toColorInt()
            "WHITE" -> "#ffffff".toColorInt()
            "DARK_PURPLE" -> "#000000".toColorInt()
            "GREEN" -> "#81AF7C".toColorInt()
            else -> "#ffffff".toColorInt()
        }
    }

    /**
     * Uses the same table as getColor except for GREEN, which maps to a different value; unlisted
     * names give white.
     */
    fun getBackgroundColor(stylings: Stylings): Int {
        return when (stylings.backgroundColor) {
            "BLACK" -> "#000000".toColorInt()
            "GRAY" -> "#666666".toColorInt()
            "GREY" -> "#999999".toColorInt()
            "WHITE" -> "#ffffff".toColorInt()
            "DARK_PURPLE" -> "#000000".toColorInt()
            "GREEN" ->  "#e1f9e3".toColorInt()
            else -> "#ffffff".toColorInt()
        }
    }

}

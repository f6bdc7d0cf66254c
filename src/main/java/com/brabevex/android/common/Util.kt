/*
 * Helpers for Compose text and the system bars: they wrap strings or styled text items into an
 * AnnotatedString, format a Long as India-locale currency, and give the status and navigation bars
 * a light appearance.
 */
package com.brabevex.android.common

import android.content.Context
import android.view.Window

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.brabevex.android.common.ui.util.Const
import com.brabevex.android.home.TextItem

import java.text.NumberFormat
import java.util.Locale

fun String.toAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        append(this@toAnnotatedString)
    }
}

fun Long.formatCurrencyInIndianOrNull(): String? {
    val indianLocale = Locale("en", "IN")
    val currencyFormatter = NumberFormat.getCurrencyInstance(indianLocale)
    // With zero fraction digits, whole amounts such as 1500 print with no .00 suffix.
    currencyFormatter.maximumFractionDigits = 0
    var formattedCurrency: String?
    try {
        formattedCurrency = currencyFormatter.format(this)
    } catch (e: Exception) {
        e.printStackTrace()
        formattedCurrency = null
    }
    return formattedCurrency
}

/**
 * Both color parameters are color resource ids that the context resolves. A light appearance asks
 * for dark bar icons. Any failure, such as an unknown id, is printed and swallowed, and earlier
 * steps stay applied.
 */
fun setLightStatusBarColor(window: Window, context: Context, statusBarColor: Int = R.color.minty_10, navBarColor: Int? = null) {
    try {
        val insetsController by lazy {
            WindowInsetsControllerCompat(window, window.decorView)
        }
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
        window.statusBarColor = ContextCompat.getColor(context, statusBarColor)

        if(navBarColor != null){
            window.navigationBarColor = ContextCompat.getColor(context, navBarColor)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getCombinedAnnotatedString(items: List<TextItem?>): AnnotatedString {
    return buildAnnotatedString {
        items.forEach { item ->
            val style = item?.style ?: Const.DEFAULT_TEXT_STYLE
            val color = item?.color ?: Const.DEFAULT_TEXT_COLOR
            // The item's color, or the default color, always replaces any color that the style
            // itself sets.
            withStyle(
                style = style.toSpanStyle().copy(color = color)
            ) {
                // A null item appends nothing.
                append(item?.text?.toString() ?: "")
            }
        }
    }
}

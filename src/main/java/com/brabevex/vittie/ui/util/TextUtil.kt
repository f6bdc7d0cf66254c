package com.brabevex.vittie.ui.util

import androidx.compose.ui.text.AnnotatedString
import com.brabevex.android.pdp.toAnnotatedFromHtml as htmlToAnnotatedString

/**
 * HTML text from the payment config (bold, italic, underline, colour, sup) as Compose text, for
 * the module's components. A null input gives null.
 */
object TextUtil {
    fun toAnnotatedFromHtml(html: String?): AnnotatedString? = html?.htmlToAnnotatedString()

    @JvmName("stringToAnnotatedFromHtml")
    fun String.toAnnotatedFromHtml(): AnnotatedString = htmlToAnnotatedString()
}

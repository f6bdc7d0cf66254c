/*
 * Fills a TextView from an HTML string, with headings separated by line breaks.
 */
package com.brabevex.android.cart.components

import android.widget.TextView

import androidx.core.text.HtmlCompat

internal class SpannedTextUpdater(
    private val spannedText: String
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // Failures are printed and swallowed, so the TextView keeps its previous text.
        try {
            textView.text = HtmlCompat
                .fromHtml(
                    spannedText,
                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

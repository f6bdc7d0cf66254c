/*
 * Fills a TextView with the fragment's HTML text and sets its font.
 */
package com.brabevex.android.pdp.fragment

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.brabevex.android.R

internal class SheetTextUpdater(private val fragment: PdpMainFragment) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // Heading blocks are separated by one line break instead of two.
        textView.text = HtmlCompat.fromHtml(fragment.htmlText, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
        // A detached fragment has no context, so the typeface falls back to null, the default.
        val context = fragment.context
        textView.typeface = if (context != null) {
            ResourcesCompat.getFont(context, R.font.worksans_regular)
        } else {
            null
        }
    }
}

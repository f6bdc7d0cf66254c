package com.brabevex.android.pdp

import android.content.Context
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.brabevex.android.R
import com.brabevex.android.util.VasItem

/**
 * Customizes a [TextView] settings for the VAS popup.
 *
 * @param vasItem The [VasItem] whose terms are shown.
 * @param context The context in which the [TextView] is displayed.
 */
internal class VasPopupTextSetup(private val vasItem: VasItem, private val context: Context?) :
    (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // A null tnc sets the text to null, so the view shows nothing. Headings are separated by a
        // single line break.
        it.text = vasItem.tnc?.let { tnc ->
            HtmlCompat.fromHtml(tnc, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
        }
        // With a null context the typeface becomes null, which means the default font.
        it.typeface = context?.let { context -> ResourcesCompat.getFont(context, R.font.worksans_regular) }
    }
}

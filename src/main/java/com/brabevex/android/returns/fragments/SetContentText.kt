/*
 * TextView update callback that fills the view with the held product's check-dialog content
 * rendered from HTML. It also applies the Work Sans regular font loaded through the fragment's
 * context.
 */
package com.brabevex.android.returns.fragments

import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.brabevex.android.returns.models.ReturnProductData

class SetContentText(private val product: MutableState<ReturnProductData.Companion.Product?>,
                     private val fragment: ReturnProductsFragment
) :
    (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // A null product, dialog or content falls back to "", leaving the view with empty text.
        val htmlText = product.value?.checkDialog?.content ?: ""
        textView.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
        // With the fragment detached its context is null, so the typeface is set to null.
        textView.typeface = fragment.context?.let {
            ResourcesCompat.getFont(
                it,
                com.brabevex.android.R.font.worksans_regular
            )
        }
    }
}

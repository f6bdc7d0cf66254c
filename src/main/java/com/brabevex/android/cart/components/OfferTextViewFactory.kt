/*
 * Builds a TextView for offer text that uses 12sp text and the worksans_regular font resource.
 */
package com.brabevex.android.cart.components

import android.content.Context
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.brabevex.android.R

internal object OfferTextViewFactory : (Context) -> TextView {

    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            textSize = 12F
            typeface =
                ResourcesCompat.getFont(context, R.font.worksans_regular)
        }
    }
}

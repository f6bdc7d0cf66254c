/*
 * Supplies a factory that builds a plain, unstyled TextView for a given context.
 */
package com.brabevex.android.pdp

import android.content.Context
import android.widget.TextView

internal object BreakupExplanationTextView : (Context) -> TextView {

    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}

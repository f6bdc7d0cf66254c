/*
 * Creates a bare TextView for each context, with text and font set later by the updater.
 */
package com.brabevex.android.pdp.fragment

import android.content.Context
import android.widget.TextView

internal object SheetTextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}

package com.brabevex.android.pdp

import android.content.Context
import android.widget.TextView

/**
 * Creates the TextView instances used in the VAS popup.
 */
internal object VasPopupTextViewFactory : (Context) -> TextView {
    /**
     * Each call returns a new TextView; nothing is cached or reused.
     */
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}

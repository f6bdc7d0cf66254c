/*
 * Stateless (Context) -> TextView factory that builds a new plain TextView on each call.
 */
package com.brabevex.android.returns.fragments

import android.content.Context
import android.widget.TextView

object CreateTextView: (Context) -> TextView {
    override fun invoke(context: Context) = TextView(context)
}

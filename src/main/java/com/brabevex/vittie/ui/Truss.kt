package com.brabevex.vittie.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.ArrayDeque

/**
 * Builds styled text piece by piece: a span pushed covers all text appended until it is popped.
 * Spans still open when [build] is called cover the text to its end.
 */
class Truss {

    private val builder = SpannableStringBuilder()
    private val stack = ArrayDeque<Pair<Any, Int>>()

    /** Appends the text; null appends nothing. */
    fun append(text: String?): Truss {
        if (text != null) builder.append(text)
        return this
    }

    /** Starts a span at the current end of the text. */
    fun pushSpan(span: Any): Truss {
        stack.push(span to builder.length)
        return this
    }

    /** Ends the span pushed last, covering the text appended since it was pushed. */
    fun popSpan(): Truss {
        val (span, start) = stack.pop()
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Ends every open span and returns the styled text. */
    fun build(): CharSequence {
        while (!stack.isEmpty()) popSpan()
        return builder
    }
}

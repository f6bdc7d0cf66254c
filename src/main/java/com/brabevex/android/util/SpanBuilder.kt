package com.brabevex.android.util

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled text: a pushed span covers what is appended until it is popped (pops match pushes, last first). */
class SpanBuilder {
    private val text = SpannableStringBuilder()
    private val open = ArrayDeque<Pair<Any, Int>>()

    fun append(part: CharSequence) = apply { text.append(part) }

    fun pushSpan(span: Any) = apply { open.addLast(span to text.length) }

    fun popSpan() = apply { open.removeLast().let { (span, start) -> text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }

    fun build(): CharSequence = SpannableStringBuilder(text)
}

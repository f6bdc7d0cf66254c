package com.brabevex.android.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text in reading order: {@code append} of text adds text; {@code append} of any
 * other object opens it as a span over the text that follows, until {@link #end()} closes every
 * open span (or {@link #popSpan()} the last one).
 */
public final class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    public Truss append(String text) {
        builder.append(text);
        return this;
    }

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public Truss append(char c) {
        builder.append(c);
        return this;
    }

    public Truss append(int number) {
        builder.append(String.valueOf(number));
        return this;
    }

    /** Opens {@code span} at the current end; a CharSequence is appended as text instead. */
    public Truss append(Object span) {
        if (span instanceof CharSequence) return append((CharSequence) span);
        return pushSpan(span);
    }

    public Truss pushSpan(Object span) {
        stack.addLast(new Span(builder.length(), span));
        return this;
    }

    public Truss popSpan() {
        Span span = stack.removeLast();
        builder.setSpan(span.span, span.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Closes every open span at the current end. */
    public Truss end() {
        while (!stack.isEmpty()) popSpan();
        return this;
    }

    public CharSequence build() {
        end();
        return new SpannableStringBuilder(builder);
    }

    private static final class Span {
        final int start;
        final Object span;

        Span(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}

package com.brabevex.android.util;

import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text in reading order: pushSpan opens a span where the text stands now, popSpan
 * closes the last one opened over the text appended since, build closes any still open.
 * E.g. append("Pay ").pushSpan(bold).append("now").popSpan().build() makes only "now" bold.
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    public SpannableBuilder append(String string) {
        builder.append(string);
        return this;
    }

    public SpannableBuilder append(CharSequence charSequence) {
        builder.append(charSequence);
        return this;
    }

    public SpannableBuilder append(char c) {
        builder.append(c);
        return this;
    }

    public SpannableBuilder append(int number) {
        builder.append(String.valueOf(number));
        return this;
    }

    public SpannableBuilder pushSpan(Object span) {
        stack.addLast(new Span(builder.length(), span));
        return this;
    }

    /** Closes the span opened last; throws IllegalStateException when none is open. */
    public SpannableBuilder popSpan() {
        Span span = stack.pollLast();
        if (span == null) {
            throw new IllegalStateException("No span to pop");
        }
        builder.setSpan(span.span, span.start, builder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The older callers' names for pushSpan (the card items, the help section). */
    public SpannableBuilder withSpan(Object span) {
        return pushSpan(span);
    }

    public SpannableBuilder span(Object span) {
        return pushSpan(span);
    }

    /** Closes every open span, so what is appended next starts plain. */
    public SpannableBuilder nextSpan() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        return this;
    }

    public SpannableBuilder space() {
        return nextSpan();
    }

    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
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

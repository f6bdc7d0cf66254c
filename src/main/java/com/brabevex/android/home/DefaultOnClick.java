/*
 * A shared do-nothing one-argument Kotlin function used as the default click handler. The generic
 * invoke casts its argument to String and returns Unit.
 */
package com.brabevex.android.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultOnClick extends Lambda implements Function1 {
    public static final DefaultOnClick INSTANCE;

    @Override
    public Object invoke(Object it) {
        invoke((String) it);
        return Unit.INSTANCE;
    }

    // Ignores clicks until a handler is set through openLink.
    public final void invoke(String it) {
    }

    DefaultOnClick() {
        super(1);
    }

    static {
        INSTANCE = new DefaultOnClick();
    }
}

/*
 * A shared zero-argument Kotlin function that does nothing and returns Unit; EditPinDialogView
 * uses it as its default click callback.
 */
package com.brabevex.android.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpClickCallback extends Lambda implements Function0 {
    public static final NoOpClickCallback INSTANCE = new NoOpClickCallback();

    NoOpClickCallback() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }
}

/*
 * A single shared function with no arguments whose invoke does nothing and returns Unit; it is the
 * default click action of PinCodeAvailaibilityView.
 */
package com.brabevex.android.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpClickAction extends Lambda implements Function0 {
    public static final NoOpClickAction INSTANCE = new NoOpClickAction();

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    NoOpClickAction() {
        super(0);
    }
}

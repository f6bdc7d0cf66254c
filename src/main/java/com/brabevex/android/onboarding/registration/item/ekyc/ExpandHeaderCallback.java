/*
 * Defines a one-argument Kotlin function that takes an Item, does nothing and returns Unit.
 * EKycController shares its single INSTANCE with its ExpandableHeader.
 */
package com.brabevex.android.onboarding.registration.item.ekyc;

import com.xwray.groupie.kotlinandroidextensions.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExpandHeaderCallback extends Lambda implements Function1 {

    public static final ExpandHeaderCallback INSTANCE = new ExpandHeaderCallback();

    @Override
    public Object invoke(Object value) {
        // The untyped Function1 entry casts to Item and delegates, then returns Unit as Kotlin
        // callers expect.
        invoke((Item) value);
        return Unit.INSTANCE;
    }

    ExpandHeaderCallback() {
        // Passes arity 1 to Kotlin's Lambda base class, matching Function1.
        super(1);
    }

    public final void invoke(Item it) {
    }
}

/*
 * Disable is an abstract Action2 with one nested subtype, the ForceRefresh singleton, which
 * reaches the private constructor through the public one by passing null as the unused marker.
 */
package com.brabevex.android.onboarding.additionaldoc;

import com.brabevex.android.redux.Action2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Disable implements Action2 {

    private Disable() {
    }

    // Synthetic constructor used by the nested subclasses
    public Disable(DefaultConstructorMarker marker) {
        this();
    }


    public static final class ForceRefresh extends Disable {
        public static final ForceRefresh INSTANCE = new ForceRefresh();

        private ForceRefresh() {
            super(null);
        }
    }
}

/*
 * Builds one AdditionalDocState when the class loads, with nulls, false flags, zeros and an empty
 * map, and returns that same instance on every getInitialAdditionalDocState call.
 */
package com.brabevex.android.onboarding.additionaldoc;

import kotlin.collections.MapsKt;

public final class AdditionalDocStateKt {
    private static final AdditionalDocState initialAdditionalDocState = new AdditionalDocState(null, false, null, null, null,
            MapsKt.emptyMap(), 0, false, null, false, 0);

    public static final AdditionalDocState getInitialAdditionalDocState() {
        return initialAdditionalDocState;
    }
}

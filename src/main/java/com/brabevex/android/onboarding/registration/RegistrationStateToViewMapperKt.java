/*
 * Maps a registration state to its view state by wrapping it in a new RegistrationViewState. A
 * null input throws before any wrapping happens.
 */
package com.brabevex.android.onboarding.registration;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationStateToViewMapperKt {
    public static final RegistrationViewState mapRegStateToViewState(RegistrationState registrationState) {
        Intrinsics.checkParameterIsNotNull(registrationState, "registrationState");
        return new RegistrationViewState(registrationState);
    }
}

/*
 * Holds two shared default objects, a FormState and an OHAStatus, built once at class load; each
 * getter returns that same instance to every caller.
 */
package com.brabevex.android.onboarding;

public final class OnboardingConstKt {
    private static final FormState initialFormState = new FormState(false, false, false, false);

    public static final FormState getInitialFormState() {
        return initialFormState;
    }

    private static final OHAStatus defaultOHAState = new OHAStatus(false, false, false, false, false, false, false, 0, "", "");

    public static final OHAStatus getDefaultOHAState() {
        return defaultOHAState;
    }
}

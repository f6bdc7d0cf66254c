/*
 * Provides one shared initial OnBoardHomeState built with every boolean false and every object
 * argument null.
 */
package com.brabevex.android.onboarding.onboardinghome;

public final class OnBoardHomeStateKt {
    private static final OnBoardHomeState initialOnBoardHomeState = new OnBoardHomeState(false, null, null, null, false, false, false, false, false);

    public static final OnBoardHomeState getInitialOnBoardHomeState() {
        return initialOnBoardHomeState;
    }
}

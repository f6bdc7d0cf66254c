package com.brabevex.android.callbacks;

/**
 * The host of the onboarding pages: told when the last page is done (a city chosen).
 */
public interface OnboardingListener {

    void onOnboardingComplete();
}

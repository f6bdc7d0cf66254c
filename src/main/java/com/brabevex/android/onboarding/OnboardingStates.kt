@file:JvmName("OnboardingStates")

package com.brabevex.android.onboarding

// The Kotlin names of the two shared start states that OnboardingConstKt keeps.

/** All four form flags false. */
val initialFormState: FormState
    get() = OnboardingConstKt.getInitialFormState()

/** Not loading, locked, verified, under review, resubmitted, paid or pending; progress 0, no texts. */
fun getDefaultOHAState(): OHAStatus = OnboardingConstKt.getDefaultOHAState()

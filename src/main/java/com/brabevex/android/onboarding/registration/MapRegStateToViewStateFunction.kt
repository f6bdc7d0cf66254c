/*
 * Wraps the mapping as a Kotlin function object, so it can be passed where a stream operator
 * expects a function.
 */
package com.brabevex.android.onboarding.registration

/**
 * Map RegistrationState to RegistrationViewState
 */
internal object MapRegStateToViewStateFunction : (RegistrationState) -> RegistrationViewState {
    /**
     * Adds no logic of its own and hands the state straight to mapRegStateToViewState.
     */
    override fun invoke(state: RegistrationState): RegistrationViewState {
        return RegistrationStateToViewMapperKt.mapRegStateToViewState(state)
    }
}

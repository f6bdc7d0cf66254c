/*
 * Wraps a RegistrationState as the view's state, with no other fields.
 */
package com.brabevex.android.onboarding.registration

data class RegistrationViewState(val regState: RegistrationState)

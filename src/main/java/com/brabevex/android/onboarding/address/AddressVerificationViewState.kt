/*
 * Wraps one AddressVerificationState inside a separate view-state data class.
 */
package com.brabevex.android.onboarding.address

data class AddressVerificationViewState(
    val addressVerificationState: AddressVerificationState
)

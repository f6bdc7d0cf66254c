/*
 * Either shows a list of RejectedType entries or hides the error.
 */
package com.brabevex.android.onboarding.registration

sealed class ErrorState {
    data class SHOW(val reject: List<RejectedType>) : ErrorState()
    object HIDE : ErrorState()
}

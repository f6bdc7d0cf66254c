/*
 * Passes each string it receives to the dispatcher's retryUploads method unchanged.
 */
package com.brabevex.android.onboarding.registration

class PanUploadRetryCallback constructor(private val dispatcher: RegistrationDispatcher): (String) -> Unit {
    override operator fun invoke(p1: String) = dispatcher.retryUploads(p1);
}

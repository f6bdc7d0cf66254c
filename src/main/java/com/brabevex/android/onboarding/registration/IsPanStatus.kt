/*
 * Passes only RegistrationStatus.PAN values, so that AsPanStatus can then cast them without
 * failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsPanStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.PAN
    }
}

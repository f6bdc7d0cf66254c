/*
 * Passes only RegistrationStatus.AADHAR values, so that AsAadharStatus can then cast them without
 * failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsAadharStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.AADHAR
    }
}

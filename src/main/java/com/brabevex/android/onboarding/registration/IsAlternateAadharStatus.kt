/*
 * Passes only RegistrationStatus.ALTERNATEAADHAR values, so that AsAlternateAadharStatus can then
 * cast them without failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsAlternateAadharStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.ALTERNATEAADHAR
    }

}

/*
 * Passes only RegistrationStatus.PHONE values, so that AsPhoneStatus can then cast them without
 * failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsPhoneStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.PHONE
    }
}

/*
 * Passes only RegistrationStatus.USERID values, so that AsUserIdStatus can then cast them without
 * failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsUserIdStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.USERID
    }
}

/*
 * Passes only RegistrationStatus.EMAIL values, so that AsEmailStatus can then cast them without
 * failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsEmailStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.EMAIL
    }
}

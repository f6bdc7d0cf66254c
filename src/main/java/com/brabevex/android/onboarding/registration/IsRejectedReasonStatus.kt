/*
 * Passes only RegistrationStatus.REJECTEDREASON values, so that AsRejectedReasonStatus can then
 * cast them without failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsRejectedReasonStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.REJECTEDREASON
    }
}

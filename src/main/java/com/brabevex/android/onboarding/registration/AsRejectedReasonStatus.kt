/*
 * Casts a status to RegistrationStatus.REJECTEDREASON; any other subtype throws
 * ClassCastException, so filter with IsRejectedReasonStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsRejectedReasonStatus : Function<RegistrationStatus, RegistrationStatus.REJECTEDREASON> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.REJECTEDREASON {
        return it as RegistrationStatus.REJECTEDREASON
    }
}

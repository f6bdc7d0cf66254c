/*
 * Casts a status to RegistrationStatus.AADHAR; other subtypes throw ClassCastException, so filter
 * with IsAadharStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsAadharStatus : Function<RegistrationStatus, RegistrationStatus.AADHAR> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.AADHAR {
        return it as RegistrationStatus.AADHAR
    }
}

/*
 * Casts a status to RegistrationStatus.EKYC; other subtypes throw ClassCastException, so filter
 * with IsEkycStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsEkycStatus : Function<RegistrationStatus, RegistrationStatus.EKYC> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.EKYC {
        return it as RegistrationStatus.EKYC
    }
}

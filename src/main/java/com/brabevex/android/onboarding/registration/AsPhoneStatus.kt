/*
 * Casts a status to RegistrationStatus.PHONE; other subtypes throw ClassCastException, so filter
 * with IsPhoneStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsPhoneStatus : Function<RegistrationStatus, RegistrationStatus.PHONE> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.PHONE {
        return it as RegistrationStatus.PHONE
    }
}

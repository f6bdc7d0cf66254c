/*
 * Casts a status to RegistrationStatus.NAME; other subtypes throw ClassCastException, so filter
 * with IsNameStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsNameStatus : Function<RegistrationStatus, RegistrationStatus.NAME> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.NAME {
        return it as RegistrationStatus.NAME
    }
}

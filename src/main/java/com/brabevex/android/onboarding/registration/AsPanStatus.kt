/*
 * Casts a status to RegistrationStatus.PAN; other subtypes throw ClassCastException, so filter
 * with IsPanStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsPanStatus : Function<RegistrationStatus, RegistrationStatus.PAN> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.PAN {
        return it as RegistrationStatus.PAN
    }
}

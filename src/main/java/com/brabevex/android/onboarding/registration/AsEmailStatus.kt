/*
 * Casts a status to RegistrationStatus.EMAIL; other subtypes throw ClassCastException, so filter
 * with IsEmailStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsEmailStatus : Function<RegistrationStatus, RegistrationStatus.EMAIL> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.EMAIL {
        return it as RegistrationStatus.EMAIL
    }
}

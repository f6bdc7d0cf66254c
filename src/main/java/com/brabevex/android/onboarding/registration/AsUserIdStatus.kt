/*
 * Casts a status to RegistrationStatus.USERID; other subtypes throw ClassCastException, so filter
 * with IsUserIdStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsUserIdStatus : Function<RegistrationStatus, RegistrationStatus.USERID> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.USERID {
        return it as RegistrationStatus.USERID
    }

}

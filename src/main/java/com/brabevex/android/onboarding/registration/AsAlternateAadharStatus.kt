/*
 * Casts a status to RegistrationStatus.ALTERNATEAADHAR; any other subtype throws
 * ClassCastException, so filter with IsAlternateAadharStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsAlternateAadharStatus : Function<RegistrationStatus, RegistrationStatus.ALTERNATEAADHAR> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.ALTERNATEAADHAR {
        return it as RegistrationStatus.ALTERNATEAADHAR
    }
}

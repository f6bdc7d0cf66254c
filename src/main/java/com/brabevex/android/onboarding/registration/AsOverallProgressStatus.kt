/*
 * Casts a status to RegistrationStatus.OVERALLPROGRESS; any other subtype throws
 * ClassCastException, so filter with IsOverallProgressStatus first.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Function

internal object AsOverallProgressStatus : Function<RegistrationStatus, RegistrationStatus.OVERALLPROGRESS> {
    override fun apply(it: RegistrationStatus): RegistrationStatus.OVERALLPROGRESS {
        return it as RegistrationStatus.OVERALLPROGRESS
    }
}

/*
 * Passes only RegistrationStatus.OVERALLPROGRESS values, so that AsOverallProgressStatus can then
 * cast them without failing.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsOverallProgressStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.OVERALLPROGRESS
    }
}

/*
 * Passes both SHOWNEXTTASK and HIDENEXTTASK statuses, so a single filtered stream carries show and
 * hide signals.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

internal object IsNextTaskStatus : Predicate<RegistrationStatus> {
    override fun test(it: RegistrationStatus): Boolean {
        return it is RegistrationStatus.SHOWNEXTTASK || it is RegistrationStatus.HIDENEXTTASK
    }
}

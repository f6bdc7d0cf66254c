/*
 * Passes only UpdateDocumentStatus.Error actions, so that UpdateErrorCast can then cast them
 * without failing.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action
import io.reactivex.functions.Predicate

internal object UpdateErrorPredicate : Predicate<Action> {
    override fun test(it: Action): Boolean {
        return it is UpdateDocumentStatus.Error
    }
}

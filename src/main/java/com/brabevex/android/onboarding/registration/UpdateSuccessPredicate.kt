/*
 * Passes only UpdateDocumentStatus.Success actions; error and all other actions return false.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action
import io.reactivex.functions.Predicate

internal object UpdateSuccessPredicate : Predicate<Action> {
    override fun test(it: Action): Boolean {
        return it is UpdateDocumentStatus.Success
    }
}

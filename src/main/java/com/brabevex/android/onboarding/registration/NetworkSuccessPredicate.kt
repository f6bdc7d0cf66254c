/*
 * Passes only NetworkRegistrationStatusAction.Success actions, so that NetworkSuccessCast can then
 * cast them safely.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action
import io.reactivex.functions.Predicate

internal object NetworkSuccessPredicate : Predicate<Action> {
    override fun test(it: Action): Boolean {
        return it is NetworkRegistrationStatusAction.Success
    }

}

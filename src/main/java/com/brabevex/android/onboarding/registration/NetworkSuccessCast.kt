/*
 * Casts an Action to NetworkRegistrationStatusAction.Success; any other action throws
 * ClassCastException, so filter with NetworkSuccessPredicate first.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action
import io.reactivex.functions.Function

internal object NetworkSuccessCast : Function<Action, NetworkRegistrationStatusAction.Success> {
    override fun apply(it: Action): NetworkRegistrationStatusAction.Success {
        return it as NetworkRegistrationStatusAction.Success
    }

}

/*
 * Casts an Action to UpdateDocumentStatus.Error; any other action throws ClassCastException, so
 * filter with UpdateErrorPredicate first.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action
import io.reactivex.functions.Function

internal object UpdateErrorCast : Function<Action, UpdateDocumentStatus.Error> {
    override fun apply(it: Action): UpdateDocumentStatus.Error {
        return it as UpdateDocumentStatus.Error
    }
}

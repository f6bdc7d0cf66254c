package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Store
import io.reactivex.functions.Function
import io.reactivex.p

/**
 * Function to parse response into a stream of RegistrationStatus
 */
internal class RegistrationStatusFromResponse(val store: Store) : Function<
        NetworkRegistrationStatusAction.Success, p<RegistrationStatus>> {
    /**
     * Parsing uses both the response fields and the store's current state at the moment of the
     * call.
     */
    override fun apply(it: NetworkRegistrationStatusAction.Success):
            p<RegistrationStatus> {
        // The store state must be a RegistrationState here, or this cast throws
        // ClassCastException.
        return responseToRegistrationStatusParser(it.onboarding, it.submitDoc,
                store.currentState() as RegistrationState)
    }
}

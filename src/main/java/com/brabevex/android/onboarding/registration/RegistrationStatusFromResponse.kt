/*
 * Expands one network success into a stream of RegistrationStatus values by parsing its onboarding
 * and submitDoc payloads together with the store's state.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Store
import io.reactivex.functions.Function
import io.reactivex.Observable

/**
 * Function to parse response into a stream of RegistrationStatus
 */
internal class RegistrationStatusFromResponse(val store: Store<RegistrationState>) : Function<
        NetworkRegistrationStatusAction.Success, Observable<RegistrationStatus>> {
    override fun apply(it: NetworkRegistrationStatusAction.Success):
            Observable<RegistrationStatus> {
        // The store state is read on each call, so every success is parsed against whatever state
        // the store holds when it arrives.
        return RegistrationStatusMapperKt.responseToRegistrationStatusParser(it.onboarding, it.submitDoc,
                store.currentState() as RegistrationState)
    }
}

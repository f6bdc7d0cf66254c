/*
 * Stores each network success's onboarding and submitDoc payloads in the store by dispatching a
 * SETCACHE.Update action.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Store
import io.reactivex.functions.Consumer

/**
 * Update the cache into Store
 */
internal class SaveCacheConsumer(private val store: Store<RegistrationState>) : Consumer<NetworkRegistrationStatusAction.Success> {
    override fun accept(it: NetworkRegistrationStatusAction.Success) {
        // Both payloads go in one action, so the cache never holds one without the other.
        store.dispatch(SETCACHE.Update(it.onboarding, it.submitDoc))
    }
}

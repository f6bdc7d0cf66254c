/*
 * Supplies a ComponentActivity's ViewModelStore as a zero-argument function, reading it from the
 * activity on each call.
 */
package com.brabevex.zenith.routing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RoutingActivityStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

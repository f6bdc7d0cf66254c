/*
 * Supplies a ComponentActivity's default ViewModelProvider.Factory as a zero-argument function,
 * reading it from the activity on each call.
 */
package com.brabevex.zenith.routing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RoutingActivityFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Supplies ViewModel CreationExtras for a ComponentActivity.
 */
package com.brabevex.zenith.routing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RoutingActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls back to the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

/*
 * No-argument callback that routes to RENTAL with null as the extra navigation argument.
 */
package com.brabevex.zenith.subscription.manage

import com.brabevex.zenith.subscription.SubscriptionDirection

class RentalNavigation(private val onNavigate: (SubscriptionDirection, Any?) -> Unit): () -> Unit {
    override fun invoke() {
       onNavigate(SubscriptionDirection.RENTAL, null)
    }
}

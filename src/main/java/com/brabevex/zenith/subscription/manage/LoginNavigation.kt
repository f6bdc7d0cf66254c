/*
 * No-argument callback that routes to LOGIN, passing false as the extra navigation argument.
 */
package com.brabevex.zenith.subscription.manage

import com.brabevex.zenith.subscription.SubscriptionDirection

class LoginNavigation(private val onNavigate: (SubscriptionDirection, Any?) -> Unit): () -> Unit {
    override fun invoke() {
        onNavigate(SubscriptionDirection.LOGIN, false)
    }
}

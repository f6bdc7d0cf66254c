/*
 * No-argument callback that routes to LOGIN with true as the extra argument, where LoginNavigation
 * passes false.
 */
package com.brabevex.zenith.subscription.manage

import com.brabevex.zenith.subscription.SubscriptionDirection

class LoginNavigationPrompted(private val onNavigate: (SubscriptionDirection, Any?) -> Unit): () -> Unit {
    override fun invoke() {
        onNavigate(SubscriptionDirection.LOGIN, true)
    }
}

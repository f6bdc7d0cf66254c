/*
 * Invoked as a no-argument callback, it sends the WEB_VIEW direction with a fixed help-page
 * address.
 */
package com.brabevex.zenith.subscription.manage

import com.brabevex.zenith.subscription.SubscriptionDirection

class HelpNavigation(private val onNavigate: (SubscriptionDirection, Any?) -> Unit): () -> Unit {
    override fun invoke() {
       onNavigate(SubscriptionDirection.WEB_VIEW, "https://help.homerent.example/hc/en-us")
    }
}

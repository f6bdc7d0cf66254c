/*
 * Adapts a no-argument cart callback into a card-click handler, and the clicked card is ignored.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.ui.SubscriptionCardData

internal class NavigateToCartHandler(
    private val onNavigateToCart: () -> Unit,
) : (SubscriptionCardData) -> Unit {
    override fun invoke(it: SubscriptionCardData) {
        onNavigateToCart()
    }
}

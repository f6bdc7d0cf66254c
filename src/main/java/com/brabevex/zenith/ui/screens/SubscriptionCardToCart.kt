/*
 * Card callback that ignores which card was passed and navigates to CART with no argument.
 */
package com.brabevex.zenith.ui.screens

import com.brabevex.zenith.home.HomeDirection
import com.brabevex.zenith.ui.SubscriptionCardData

internal class SubscriptionCardToCart(
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit
) : (SubscriptionCardData) -> Unit {
    override fun invoke(card: SubscriptionCardData) {
        onNavigate(HomeDirection.CART, null)
    }

}

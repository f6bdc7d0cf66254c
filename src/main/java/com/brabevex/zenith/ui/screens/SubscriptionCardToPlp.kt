/*
 * Card callback that navigates to PLP with a null argument, whatever card it is given.
 */
package com.brabevex.zenith.ui.screens

import com.brabevex.zenith.home.HomeDirection
import com.brabevex.zenith.ui.SubscriptionCardData

internal class SubscriptionCardToPlp(
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit
) : (SubscriptionCardData) -> Unit {
    override fun invoke(card: SubscriptionCardData) {
        onNavigate(HomeDirection.PLP, null)
    }
}

/*
 * Logs a swap product tap and then navigates to the swap selection route. Each call logs the event
 * before the navigation.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController
import com.brabevex.zenith.helper.EventHelper

internal class SwapSelectionNavigate(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        EventHelper.mySubscriptionsSwapProductTapped()
        navController.navigate(SubscriptionNav.ROUTE_SWAP_SELECTION.value)
    }

}

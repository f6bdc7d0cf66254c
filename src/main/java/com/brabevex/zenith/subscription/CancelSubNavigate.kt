/*
 * A zero-argument callback that navigates to the cancel-subscription route each time it is
 * invoked.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController

internal class CancelSubNavigate(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(SubscriptionNav.ROUTE_CANCEL_SUB.value)
    }
}

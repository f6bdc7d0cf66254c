/*
 * A zero-argument callback that navigates to the order cancel success route with no arguments or
 * navigation options.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController

internal class NavigateToOrderCancelSuccess(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() = navController.navigate(SubscriptionNav.ROUTE_ORDER_CANCEL_SUCCESS.value)
}

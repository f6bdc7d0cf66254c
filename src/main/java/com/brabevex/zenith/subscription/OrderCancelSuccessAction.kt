/*
 * Function object that, when called, navigates the stored controller to the order-cancel-success
 * route string.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController

internal class OrderCancelSuccessAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(SubscriptionNav.ROUTE_ORDER_CANCEL_SUCCESS.value)
    }
}

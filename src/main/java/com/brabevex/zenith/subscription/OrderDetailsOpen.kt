/*
 * Navigates to the order details route with the id added as a path segment, so id 42 ends in /42.
 */
package com.brabevex.zenith.subscription

import androidx.navigation.NavHostController

internal class OrderDetailsOpen(
    private val navController: NavHostController,
) : (Int) -> Unit {
    override fun invoke(orderId: Int) {
        navController.navigate("${SubscriptionNav.ROUTE_ORDERS_DETAILS.value}/$orderId")
    }
}

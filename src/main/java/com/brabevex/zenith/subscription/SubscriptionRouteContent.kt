/*
 * Renders the main subscription route and turns each of its open callbacks into a navigate call on
 * the held controller with a fixed route value. The route itself never touches the controller.
 * Back presses go to onBack with the controller and activity, and the view model and onNavigate
 * pass through unchanged.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.main.SubscriptionRoute

internal class SubscriptionRouteContent(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity?,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        SubscriptionRoute(
            viewModel = viewModel,
            onNavigate = onNavigate,
            onBack = {
                onBack(
                    navController = navController,
                    activity = activity,
                )
            },
            openReturnSelection = {
                navController.navigate(SubscriptionNav.ROUTE_RETURN_SELECTION.value)
            },
            openOrderDetails = { orderId ->
                navController.navigate("${SubscriptionNav.ROUTE_ORDERS_DETAILS.value}/$orderId")
            },
            openOrders = {
                navController.navigate(SubscriptionNav.ROUTE_ORDERS.value)
            },
            openWhatIfOrders = {
                navController.navigate(SubscriptionNav.ROUTE_WHAT_IF_ORDERS.value)
            },
            openChangeAddress = {
                navController.navigate(SubscriptionNav.ROUTE_CHANGE_ADDRESS.value)
            },
            openExtendTenure = {
                navController.navigate(SubscriptionNav.ROUTE_EXTEND_TENURE.value)
            },
        )
    }
}

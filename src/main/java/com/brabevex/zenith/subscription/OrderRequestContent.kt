/*
 * Renders the order request screen for a plan id read from the back stack entry's arguments. Back
 * presses go to onBack. Details clicks and cancellation success each navigate to their own route
 * through the held controller.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.main.OrderRequestScreen

internal class OrderRequestContent(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity?,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Only render once a non-zero planId is present
        val planId = backStackEntry.arguments?.getString("planId")?.toInt() ?: 0
        if (planId != 0) {
            OrderRequestScreen(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(
                        navController = navController,
                        activity = activity,
                    )
                },
                planId = planId,
                onDetailsClick = { orderId ->
                    navController.navigate("${SubscriptionNav.ROUTE_ORDERS_DETAILS.value}/$orderId")
                },
                onCancellationSuccess = {
                    navController.navigate(SubscriptionNav.ROUTE_ORDER_CANCEL_SUCCESS.value)
                },
            )
        }
    }
}

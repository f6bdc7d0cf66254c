package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.main.OrderRequestScreen

internal class OrderRequestDestination(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity
) {
    /**
     * The back stack entry is unused. onNavigate and null are passed by
     * position, so they must stay in OrderRequestScreen's parameter order.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) =
        OrderRequestScreen(
            viewModel = viewModel,
            onNavigate,
            onBackClick = OrderDetailsOnBack(navController, activity),
            null,
            onDetailsClick = OrderDetailsOpen(navController),
            onCancellationSuccess = NavigateToOrderCancelSuccess(navController)
        )
}

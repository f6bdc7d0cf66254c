package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.main.OrderRequestScreen

internal class OrderRequestDestination(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity
) : (NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * The back stack entry, composer and p2 are unused. onNavigate and null are passed by
     * position, so they must stay in OrderRequestScreen's parameter order.
     */
    override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, p2: Int) =
        OrderRequestScreen(
            viewModel = viewModel,
            onNavigate,
            onBack = OrderRequestOnBack(navController, activity),
            null,
            onSelectOrder = OrderRequestOnSelect(navController),
            onRedirect = NavigateToOrderCancelSuccess(navController)
        )
}

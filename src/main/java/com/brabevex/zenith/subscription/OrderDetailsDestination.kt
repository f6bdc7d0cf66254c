/*
 * Shows order details for the id read from the back stack arguments. Back is wired to onBack.
 * Product selection stores the data in the view model and opens the product route.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.main.OrderDetailsScreen

internal class OrderDetailsDestination(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing bundle or missing "id" gives 0. A non-numeric string makes toInt throw
        // NumberFormatException. So "17" becomes 17, and no argument becomes 0.
        val orderId = backStackEntry.arguments?.getString("id")?.toInt() ?: 0
        // An id of 0 draws nothing, so the destination stays blank without a valid id.
        if (orderId != 0) OrderDetailsScreen(
            viewModel,
            onNavigate,
            OrderDetailsOnBack(navController, activity),
            OrderDetailsOnSelect(viewModel, navController),
            orderId
        )
    }
}

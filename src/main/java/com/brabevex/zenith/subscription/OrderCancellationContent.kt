/*
 * Renders the order cancellation route with the shared view model and navigation callback. Back
 * presses go to the onBack helper along with the controller and the activity, which may be null.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.cancellation.OrderCancellationRoute

internal class OrderCancellationContent(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity?,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        OrderCancellationRoute(
            viewModel = viewModel,
            onNavigate = onNavigate,
            onBack = {
                onBack(
                    navController = navController,
                    activity = activity,
                )
            },
        )
    }
}

/*
 * Renders the return selection route with the product currently held in a shared mutable state. It
 * also passes the view model and navigation callback through, and sends back presses to onBack
 * with the controller and activity.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.subscription.main.ReturnSelectionRoute

internal class ReturnSelectionContent(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val selectedProductState: MutableState<ProductItemDto?>,
    private val navController: NavHostController,
    private val activity: Activity?,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ReturnSelectionRoute(
            viewModel = viewModel,
            selectedReturnProduct = selectedProductState.value,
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

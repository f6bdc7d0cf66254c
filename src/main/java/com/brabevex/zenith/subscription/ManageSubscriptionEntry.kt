/*
 * Builds the manage-subscription screen for a back-stack entry. It passes the shared view model
 * and navigation callback straight through, and gets the back, close, dismiss, product-selection
 * and swap handlers from helper functions. Each helper receives only the controller, activity,
 * selected-product state or view model it needs.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.subscription.manage.ManageSubscriptionRoute

internal class ManageSubscriptionEntry(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity,
    private val selectedProduct: MutableState<ProductItemDto?>,
) {
    /**
     * Marked operator so an instance can be called like a function with the back-stack entry.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ManageSubscriptionRoute(
            viewModel = viewModel,
            onNavigate = onNavigate,
            onBack = manageBackAction(navController, activity),
            onClose = manageCloseAction(navController),
            onDismiss = manageDismissAction(navController),
            onProductSelected = manageProductAction(navController, selectedProduct),
            onSwapClick = manageSwapAction(viewModel, navController),
        )
    }
}

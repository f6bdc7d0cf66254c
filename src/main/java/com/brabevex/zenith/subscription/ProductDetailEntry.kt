/*
 * Builds the product-detail screen for a back-stack entry. It passes the view model and navigation
 * callback through and supplies function objects for cancel success and back navigation.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailRoute

internal class ProductDetailEntry(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        SubscriptionProductDetailRoute(
            viewModel = viewModel,
            onProductCancelSuccess = OrderCancelSuccessAction(navController),
            onNavigate = onNavigate,
            onBack = ProductDetailBackAction(navController, activity),
        )
    }
}

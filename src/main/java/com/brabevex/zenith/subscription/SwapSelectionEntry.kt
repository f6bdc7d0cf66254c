/*
 * Builds the swap-selection screen for a back-stack entry. It passes the view model and navigation
 * callback through and supplies a SwapSelectionBackAction built from the stored controller and
 * activity.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.main.SwapSelectionRoute

internal class SwapSelectionEntry(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity,
) {
    /**
     * Each call creates a new back-action instance, which holds the same controller and activity.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        SwapSelectionRoute(
            viewModel = viewModel,
            onNavigate = onNavigate,
            onBack = SwapSelectionBackAction(navController, activity),
        )
    }
}

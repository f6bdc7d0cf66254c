/*
 * Renders the subscription renewal route with the shared view model and navigation callback, and
 * pops the back stack on back.
 */
package com.brabevex.zenith.subscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.renew.SubsRenewRoute

internal class SubsRenewContent(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        SubsRenewRoute(
            viewModel = viewModel,
            onNavigate = onNavigate,
            onBack = {
                navController.popBackStack()
            },
        )
    }
}

/*
 * Shows the reschedule screen for the visit id taken from the back stack arguments. It passes the
 * shared view model and navigation callback, a do-nothing callback, and back handling through
 * onBack.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.reschedule.RescheduleRoute

internal class RescheduleDestination(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing bundle or missing "visitId" yields an empty string, and that string is still
        // passed on.
        val rescheduleId: String = backStackEntry.arguments?.getString("visitId").orEmpty()
        // RescheduleNoOp fills the fourth callback slot, so that action does nothing.
        RescheduleRoute(viewModel, rescheduleId, onNavigate, RescheduleNoOp, RescheduleOnBack(navController, activity))
    }
}

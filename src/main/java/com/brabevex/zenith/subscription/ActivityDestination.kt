/*
 * Shows the activity screen for a navigation destination. invoke passes the shared view model and
 * navigation callback to ActivityRoute, along with two callbacks built from the controller. One
 * opens the reschedule route for a visit. The other hands back handling to onBack.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.activity.ActivityRoute

/**
 * Holds only what the callbacks need. The controller and activity are captured at construction, so
 * every callback acts on these same instances.
 */
internal class ActivityDestination(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity,
) {
    /**
     * Each call builds new reschedule and back callbacks. The back stack entry
     * is unused.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ActivityRoute(
            viewModel,
            onNavigate,
            onReschedule = ActivityRouteOnReschedule(navController),
            onBack = ActivityRouteOnBack(navController, activity)
        )
    }
}

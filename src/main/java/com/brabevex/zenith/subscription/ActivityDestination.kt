package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brabevex.zenith.subscription.activity.ActivityRoute

internal class ActivityDestination(
    private val viewModel: SubscriptionViewModel,
    private val onNavigate: (SubscriptionDirection, Any?) -> Unit,
    private val navController: NavHostController,
    private val activity: Activity,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Each call builds new reschedule and back callbacks. The back stack entry, composer and p2
     * are unused.
     */
    override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, p2: Int) {
        ActivityRoute(
            viewModel,
            onNavigate,
            onReschedule = ActivityRouteOnReschedule(navController),
            onBack = ActivityRouteOnBack(navController, activity)
        )
    }
}

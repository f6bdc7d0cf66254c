/*
 * Builds the checkout flow as a Compose navigation graph with three routes: the VAS checkout
 * screen, a payment status screen keyed by a payment id in its route, and a fullscreen loader.
 * When checkout completes, it pushes the status route with the id appended. Back from checkout
 * pops the stack or closes the activity. Leaving the status screen restarts the app at the routing
 * screen. Both screens share one view model and the incoming plan ids.
 */
package com.brabevex.zenith.checkout

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brabevex.zenith.checkout.screen.CheckoutScreen
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.routing.RoutingActivity

@Composable
fun CheckoutNavHost(
    activity: Activity,
    navController: NavHostController = rememberNavController(),
    startDestination: CheckoutDestination = CheckoutDestination.ROUTE_VAS,
    viewModel: CheckoutViewModel,
    renewalCityPlanId: Int?,
    subscriptionPlanId: Int?,
    deliveryAddressId: Int?,
    onNavigate: (CheckoutDirection, Any?) -> Unit
) {

    NavHost(navController = navController, startDestination = startDestination.value) {

        composable(route = CheckoutDestination.ROUTE_VAS.value) {
            CheckoutScreen(
                onNavigate = onNavigate,
                viewModel = viewModel,
                renewalCityPlanId = renewalCityPlanId,
                subscriptionPlanId = subscriptionPlanId,
                deliveryAddressId = deliveryAddressId,
                onBackClick = { onBack(navController, activity) }
            ) {
                // The callback's value fills the {paymentId} segment that the status route below
                // matches.
                navController.navigate(route = "${CheckoutDestination.ROUTE_STATUS.value}/$it")
            }
        }

        // The placeholder is read back as a string argument, and a missing argument falls back to
        // an empty id.
        composable(
            route = "${CheckoutDestination.ROUTE_STATUS.value}/{paymentId}",
        ) { navBackStackEntry ->

            val paymentId: String = navBackStackEntry.arguments?.getString("paymentId") ?: ""

            StatusRoute(
                viewModel = viewModel,
                paymentId = paymentId,
                renewalsCityPlanId = renewalCityPlanId,
                onNavigate = onNavigate
            ) {
                // Restart the app flow from the routing screen in a fresh task
                activity.finish()
                val intent = Intent(activity, RoutingActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the old task, so the routing screen
                // becomes the root and Back cannot return to checkout.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
        }

        composable(
            route = CheckoutDestination.ROUTE_LOADER.value,
        ) {
            FullscreenLoader()
        }

    }


}

private fun onBack(navController: NavHostController, activity: Activity) {
    // popBackStack returns false when nothing could be popped, such as on the start destination,
    // so the activity closes instead.
    if (!navController.popBackStack()) activity.finish()
}

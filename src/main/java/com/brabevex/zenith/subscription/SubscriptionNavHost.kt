package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import kotlinx.coroutines.delay

@Composable
fun SubscriptionNavHost(
    activity: Activity,
    controller: NavHostController = rememberNavController(),
    startDestination: String = SubscriptionNav.ROUTE_MAIN.value,
    deeplinkDestination: String? = null,
    viewModel: SubscriptionViewModel,
    onNavigate: (direction: SubscriptionDirection, data: Any?) -> Unit,
    onDeeplinkNavigationDone: (deeplinkDestination: String) -> Unit,
) {
    // Product shared between screens through a state variable
    var selectedProduct by remember { mutableStateOf<ProductItemDto?>(null) }

    // Keyed on Unit, so this runs once when the host enters composition. A later change to
    // deeplinkDestination does not trigger another navigation.
    LaunchedEffect(Unit) {
        // A null or empty value, or the main route, means no deeplink navigation happens and
        // onDeeplinkNavigationDone is never called.
        if (!deeplinkDestination.isNullOrEmpty() && deeplinkDestination != SubscriptionNav.ROUTE_MAIN.value) {
            // The orders route waits 4000 ms before navigating. Every other deeplink waits 1000
            // ms.
            delay(if (deeplinkDestination == SubscriptionNav.ROUTE_ORDERS.value) 4000L else 1000L)
            controller.navigate(deeplinkDestination)
            // Reported only after navigate has been issued, at most once per entry into
            // composition.
            onDeeplinkNavigationDone(deeplinkDestination)
        }
    }

    NavHost(
        navController = controller,
        startDestination = startDestination,
    ) {
        composable(
            SubscriptionNav.ROUTE_MAIN.value,
        ) {
            SubscriptionScreen(
                viewModel = viewModel,
                onBack = { onBack(controller, activity) },
                navigateToSwapSelection = {
                    controller.navigate(SubscriptionNav.ROUTE_SWAP_SELECTION.value)
                },
                navigateOrderDetails = { planId ->
                    planId?.let {
                        // A null planId leaves the user on the main screen with no navigation.
                        controller.navigate(SubscriptionNav.ROUTE_ORDERS.value + "/$it")
                    }
                },
                navigateToActivities = {
                    controller.navigate(SubscriptionNav.ROUTE_ACTIVITIES.value)
                },
                navigateToCancelSub = {
                    controller.navigate(SubscriptionNav.ROUTE_CANCEL_SUB.value)
                },
                navigateToManageSub = {
                    controller.navigate(SubscriptionNav.ROUTE_MANAGE_SUB.value)
                },
                navigateToRenewPlan = {
                    controller.navigate(SubscriptionNav.ROUTE_RENEW_PLAN.value)
                },
                navigateToHubs = {
                    onNavigate.invoke(SubscriptionDirection.NAVIGATE, NavDestinations.HUB)
                },
            )
        }

        // Orders has two routes. This one carries a planId path segment; the bare route below is
        // what a deeplink to the orders route lands on.
        composable(
            SubscriptionNav.ROUTE_ORDERS.value + "/{planId}",
        ) {
            SubscriptionOrdersScreen(
                viewModel = viewModel,
                navigateSingleOrder = {
                    controller.navigate(SubscriptionNav.ROUTE_ORDERS_DETAILS.value + "/$it")
                },
                onBack = { onBack(controller, activity) },
            )
        }

        composable(
            SubscriptionNav.ROUTE_ORDERS.value,
        ) {
            SubscriptionOrdersScreen(
                viewModel = viewModel,
                navigateSingleOrder = {
                    controller.navigate(SubscriptionNav.ROUTE_ORDERS_DETAILS.value + "/$it")
                },
                onBack = { onBack(controller, activity) },
            )
        }

        composable(
            SubscriptionNav.ROUTE_ORDERS_DETAILS.value + "/{id}",
        ) {
            // A missing or non-numeric id segment reaches the screen as a null orderId.
            val orderId = it.arguments?.getString("id")?.toIntOrNull()
            SubscriptionOrderDetailsScreen(
                viewModel = viewModel,
                orderId = orderId,
                swapProduct = {
                    controller.navigate(SubscriptionNav.ROUTE_SWAP_SELECTION.value)
                },
                navigateActivities = {
                    controller.navigate(SubscriptionNav.ROUTE_ACTIVITIES.value)
                },
                navigateReturn = {
                    controller.navigate(SubscriptionNav.ROUTE_RETURN.value)
                },
                onBack = { onBack(controller, activity) },
            )
        }

        composable(
            SubscriptionNav.ROUTE_ACTIVITIES.value,
        ) {
            SubscriptionActivitiesScreen(
                viewModel = viewModel,
                onBack = { onBack(controller, activity) },
            )
        }

        composable(SubscriptionNav.ROUTE_RESCHEDULE.value + "/{visitId}") {
            // A missing visitId is passed on as an empty string.
            val productServiceVisitId = it.arguments?.getString("visitId")
            // Back here pushes a new activities entry rather than popping, so the reschedule entry
            // stays on the stack.
            SubscriptionRescheduleScreen(
                viewModel = viewModel,
                onBack = { controller.navigate(SubscriptionNav.ROUTE_ACTIVITIES.value) },
                productServiceVisitId = productServiceVisitId.orEmpty(),
            )
        }

        composable(
            SubscriptionNav.ROUTE_MANAGE_SUB.value,
        ) {
            ManageSubscriptionScreen(
                viewModel = viewModel,
                navigateEditProduct = {
                    controller.navigate(SubscriptionNav.ROUTE_PRODUCT.value)
                },
                navigateReturn = { item ->
                    selectedProduct = item
                    controller.navigate(SubscriptionNav.ROUTE_RETURN.value)
                },
                onBack = { onBack(controller, activity) },
            )
        }

        composable(
            SubscriptionNav.ROUTE_SWAP_SELECTION.value,
        ) {
            SwapSelectionScreen(
                viewModel = viewModel,
                onBack = { onBack(controller, activity) },
            )
        }

        composable(route = SubscriptionNav.ROUTE_PRODUCT.value) {
            SubscriptionProductScreen(
                viewModel = viewModel,
                handleHubNavigation = {
                    onNavigate.invoke(SubscriptionDirection.NAVIGATE, NavDestinations.HUB)
                },
                handleStoreNavigation = {
                    onNavigate.invoke(SubscriptionDirection.NAVIGATE, NavDestinations.STORE)
                },
                onBack = { onBack(controller, activity) },
            )
        }

        composable(SubscriptionNav.ROUTE_CANCEL_SUB.value) {
            CancelSubscriptionScreen(
                viewModel = viewModel,
                handleOrderSelection = {
                    controller.navigate(SubscriptionNav.ROUTE_RETURN.value)
                },
                handleHubNavigation = {
                    onNavigate.invoke(SubscriptionDirection.NAVIGATE, NavDestinations.HUB)
                },
                handleStoreNavigation = {
                    onNavigate.invoke(SubscriptionDirection.NAVIGATE, NavDestinations.STORE)
                },
                handleSuccess = {
                    controller.navigate(SubscriptionNav.ROUTE_ORDER_CANCEL_SUCCESS.value)
                },
                onBack = {
                    onBack(activity = activity, navController = controller)
                },
            )
        }

        composable(SubscriptionNav.ROUTE_RENEW_PLAN.value) {
            // Back here only pops and never finishes the activity. Done pushes a fresh main entry
            // on top of the stack.
            RenewPlanScreen(viewModel, { controller.popBackStack() }, {
                controller.navigate(SubscriptionNav.ROUTE_MAIN.value)
            })
        }

        composable(SubscriptionNav.ROUTE_RETURN.value) {
            SubscriptionReturnScreen(
                viewModel = viewModel,
                product = selectedProduct,
                onBack = {
                    onBack(controller, activity)
                },
                onNavigateToMain = {
                    controller.navigate(SubscriptionNav.ROUTE_MAIN.value)
                },
            )
        }

        composable(SubscriptionNav.ROUTE_ORDER_CANCEL_SUCCESS.value) {
            CancelOrderSuccessScreen(
                handleHubNavigation = {
                    onNavigate.invoke(SubscriptionDirection.NAVIGATE, NavDestinations.HUB)
                },
            )
        }
    }
}

private fun doesStartDestinationHaveArgs(startDestination: String): Boolean {
    return startDestination.contains("/")
}

/**
 * popBackStack returns false when there is nothing left to pop. Back from the root destination
 * therefore closes the activity instead of leaving an empty host.
 */
private fun onBack(navController: NavHostController, activity: Activity) {
    if (!navController.popBackStack()) {
        activity.finish()
    }
}

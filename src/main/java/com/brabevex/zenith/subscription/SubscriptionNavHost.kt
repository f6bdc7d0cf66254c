/*
 * Builds the subscription feature's screens into one Compose navigation graph and, when a deep
 * link is given, opens that route after a short delay. Most screens get the same view model and
 * the onNavigate callback, which hands moves out of the graph to the caller, while moves inside
 * the graph go through the shared NavHostController. Most back actions go through onBack, which
 * pops the stack and finishes the activity only when nothing is left to pop. The manage screen's
 * return callback is given the remembered selectedProduct holder, and the return screen reads its
 * value.
 */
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
import com.brabevex.zenith.subscription.activity.ActivityRoute
import com.brabevex.zenith.subscription.cancellation.OrderCancellationRoute
import com.brabevex.zenith.subscription.main.OrderDetailsScreen
import com.brabevex.zenith.subscription.main.OrderRequestScreen
import com.brabevex.zenith.subscription.main.OrderRequestSuccessScreen
import com.brabevex.zenith.subscription.main.ReturnSelectionRoute
import com.brabevex.zenith.subscription.main.SubscriptionRoute
import com.brabevex.zenith.subscription.main.SwapSelectionRoute
import com.brabevex.zenith.subscription.manage.ManageSubscriptionRoute
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailRoute
import com.brabevex.zenith.subscription.renew.SubsRenewRoute
import com.brabevex.zenith.subscription.reschedule.RescheduleRoute
import kotlinx.coroutines.delay

/**
 * By default the graph starts on the main route. A deeplinkDestination other than main is pushed
 * on top of whatever startDestination shows.
 */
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
    val selectedProduct = remember { mutableStateOf<ProductItemDto?>(null) }

    // Keyed on deeplinkDestination, so this runs when the host enters composition and again
    // whenever a later deep link changes it.
    LaunchedEffect(deeplinkDestination) {
        // Null, empty or main-route links do nothing, since main is where the default start
        // destination already lands.
        if (!deeplinkDestination.isNullOrEmpty() && deeplinkDestination != SubscriptionNav.ROUTE_MAIN.value) {
            // The orders route waits 4000 ms and any other route waits 1000 ms. If
            // deeplinkDestination changes during the wait, the effect is cancelled and the older
            // link never navigates or gets reported.
            delay(if (deeplinkDestination == SubscriptionNav.ROUTE_ORDERS.value) 4000L else 1000L)
            // The link is used as a route string as-is, so a bare ROUTE_ORDERS value matches the
            // plan-less orders destination and not the {planId} one.
            controller.navigate(deeplinkDestination)
            // Reported only after navigate has been issued, once for each deep link.
            onDeeplinkNavigationDone(deeplinkDestination)
        }
    }

    // startDestination has to name one of the route patterns registered below.
    NavHost(
        navController = controller,
        startDestination = startDestination,
    ) {
        composable(
            SubscriptionNav.ROUTE_MAIN.value,
        ) {
            // Orders is opened with the plan id appended as a path segment; planId 12 becomes
            // ROUTE_ORDERS value + "/12", which matches the {planId} pattern.
            SubscriptionRoute(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBack = { onBack(controller, activity) },
                onSwapClicked = SwapSelectionNavigate(controller),
                onOrdersClick = { planId ->
                    controller.navigate(SubscriptionNav.ROUTE_ORDERS.value + "/$planId")
                },
                onActivitiesClick = {
                    controller.navigate(SubscriptionNav.ROUTE_ACTIVITIES.value)
                },
                onCancelClicked = CancelSubNavigate(controller),
                onSubscriptionClicked = {
                    controller.navigate(SubscriptionNav.ROUTE_MANAGE_SUB.value)
                },
                onRenewPlansClicked = {
                    controller.navigate(SubscriptionNav.ROUTE_RENEW_PLAN.value)
                },
            )
        }

        // Orders has two routes. This one carries a planId path segment; the bare route below is
        // what a deeplink to the orders route lands on, with no plan.
        composable(
            SubscriptionNav.ROUTE_ORDERS.value + "/{planId}",
        ) {
            // The segment is parsed leniently: "12" gives 12, while a non-numeric value such as
            // "abc" gives null, the same as the bare route.
            OrderRequestScreen(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBackClick = { onBack(controller, activity) },
                planId = it.arguments?.getString("planId")?.toIntOrNull(),
                onDetailsClick = OrderDetailsOpen(controller),
                onCancellationSuccess = NavigateToOrderCancelSuccess(controller),
            )
        }

        composable(
            SubscriptionNav.ROUTE_ORDERS.value,
        ) {
            // Apart from the explicit null planId, this screen is wired with the same detail and
            // cancellation-success callbacks as the {planId} route.
            OrderRequestScreen(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBackClick = { onBack(controller, activity) },
                planId = null,
                onDetailsClick = OrderDetailsOpen(controller),
                onCancellationSuccess = NavigateToOrderCancelSuccess(controller),
            )
        }

        // An order id of 7 is reached as ROUTE_ORDERS_DETAILS value + "/7".
        composable(
            SubscriptionNav.ROUTE_ORDERS_DETAILS.value + "/{id}",
        ) {
            // A missing or non-numeric id segment shows nothing.
            val orderId = it.arguments?.getString("id")?.toIntOrNull()
            if (orderId != null) {
                // The product-click handler is built from both the view model and the controller.
                OrderDetailsScreen(
                    viewModel = viewModel,
                    onNavigate = onNavigate,
                    onBackClick = { onBack(controller, activity) },
                    onProductClick = OrderDetailsOnSelect(viewModel, controller),
                    id = orderId,
                )
            }
        }

        composable(
            SubscriptionNav.ROUTE_ACTIVITIES.value,
        ) {
            // Its reschedule callback is built from the controller, and the reschedule destination
            // below expects a visitId path segment.
            ActivityRoute(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onReschedule = ActivityRouteOnReschedule(controller),
                onBack = { onBack(controller, activity) },
            )
        }

        composable(SubscriptionNav.ROUTE_RESCHEDULE.value + "/{visitId}") {
            // A missing visitId becomes an empty string via orEmpty, so RescheduleRoute always
            // receives a non-null id.
            val productServiceVisitId = it.arguments?.getString("visitId")
            // Back here pops the reschedule entry off the stack.
            RescheduleRoute(
                viewModel = viewModel,
                visitId = productServiceVisitId.orEmpty(),
                onNavigate = onNavigate,
                onComplete = RescheduleNoOp,
                onBack = { onBack(controller, activity) },
            )
        }

        composable(
            SubscriptionNav.ROUTE_MANAGE_SUB.value,
        ) {
            // Uses the same cancel and swap callback builders as the main screen. The return
            // callback is the only one here that gets the selectedProduct holder.
            ManageSubscriptionRoute(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBack = { onBack(controller, activity) },
                onCancelSubClicked = CancelSubNavigate(controller),
                onSwapClicked = SwapSelectionNavigate(controller),
                onReturnClicked = ReturnProductSelected(controller, selectedProduct),
                onProductClicked = SwapProductDetailSelected(viewModel, controller),
            )
        }

        composable(
            SubscriptionNav.ROUTE_SWAP_SELECTION.value,
        ) {
            // Exposes no in-graph forward navigation, only back and onNavigate.
            SwapSelectionRoute(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBack = { onBack(controller, activity) },
            )
        }

        composable(route = SubscriptionNav.ROUTE_PRODUCT.value) {
            // Takes no route arguments. Its cancel-success callback is built from the controller
            // alone.
            SubscriptionProductDetailRoute(
                viewModel = viewModel,
                onProductCancelSuccess = OrderCancelSuccessAction(controller),
                onNavigate = onNavigate,
                onBack = { onBack(controller, activity) },
            )
        }

        composable(SubscriptionNav.ROUTE_CANCEL_SUB.value) {
            // Named arguments appear in swapped order here, but this is the same onBack call used
            // by the other screens.
            OrderCancellationRoute(
                viewModel = viewModel,
                onNavigate = onNavigate,
                onBack = {
                    onBack(activity = activity, navController = controller)
                },
            )
        }

        composable(SubscriptionNav.ROUTE_RENEW_PLAN.value) {
            // Back here only pops and never finishes the activity.
            SubsRenewRoute(viewModel, onNavigate) { controller.popBackStack() }
        }

        composable(SubscriptionNav.ROUTE_RETURN.value) {
            // selectedProduct.value is read when this destination composes and is null if no
            // product was stored.
            ReturnSelectionRoute(
                viewModel = viewModel,
                selectedReturnProduct = selectedProduct.value,
                onNavigate = onNavigate,
                onBack = {
                    onBack(controller, activity)
                },
            )
        }

        composable(SubscriptionNav.ROUTE_ORDER_CANCEL_SUCCESS.value) {
            // This screen gets neither the view model nor a back handler. Its call-to-action sends
            // SubscriptionDirection.HOME with null data to the caller.
            OrderRequestSuccessScreen(
                onCtaClick = {
                    onNavigate(SubscriptionDirection.HOME, null)
                },
            )
        }
    }
}

private fun doesStartDestinationHaveArgs(startDestination: String): Boolean {
    return startDestination.contains("/")
}

/**
 * popBackStack returns false when nothing can be popped, for example on the start destination. The
 * activity is finished only in that case, and a null activity leaves the screen as it is.
 */
internal fun onBack(navController: NavHostController, activity: Activity?) {
    if (!navController.popBackStack()) {
        activity?.finish()
    }
}

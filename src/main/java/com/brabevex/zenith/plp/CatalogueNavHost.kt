/*
 * Builds the catalogue navigation graph, whose screens are listing, detail, search, cart, DIY cart
 * and DIY success, and connects those screens to one another. Routes are plain strings: a
 * CatalogueDestination value, with path arguments joined by "/". Every screen shares the one
 * viewModel and the subscriptionDiyData supplied by the parent. Moves inside the graph go through
 * navController. Moves out of it go through onNavigate with a CatalogueDirection. Back presses go
 * through onBack, which pops the back stack or finishes the activity.
 */
package com.brabevex.zenith.plp

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brabevex.zenith.plp.cart.CartNavListener
import com.brabevex.zenith.plp.cart.CartRoute
import com.brabevex.zenith.plp.cart.DiyCartRoute
import com.brabevex.zenith.plp.cart.DiySuccessScreen
import com.brabevex.zenith.plp.screen.PdpScreen
import com.brabevex.zenith.plp.screen.PlpRoute
import com.brabevex.zenith.plp.screen.SearchScreen
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import kotlinx.coroutines.delay

/**
 * startDestination may be the bare listing route or a route with arguments appended; both forms
 * are registered below, so either matches. categoryName and diyType reach only the bare listing
 * route and, for diyType, the DIY cart.
 */
@Composable
fun CatalogueNavHost(
    activity: Activity,
    navController: NavHostController = rememberNavController(),
    startDestination: String = CatalogueDestination.ROUTE_PLP.value,
    viewModel: CatalogueViewModel,
    subscriptionDiyData: SubscriptionDiyData? = null, // Passed from parent
    diyType: String? = null, // DIY type from parent
    categoryName: String? = null, // External category name
    onNavigate: (CatalogueDirection, Any?) -> Unit,
) {

    // After a short delay, re-navigate to the start destination if it contains arguments
    LaunchedEffect(Unit) {
        // Runs once while this host stays in composition. A start destination containing "/" (for
        // example ROUTE_PLP + "/" + category) is popped and then navigated to again after 200 ms,
        // so only one copy of it stays on the back stack. A screen opened from it by then (a tap
        // within the 200 ms) stays: only the start destination itself is replaced.
        delay(200)
        // A null previousBackStackEntry means the current entry has nothing beneath it, so only
        // the start entry is on the stack when the re-navigation runs.
        if (doesStartDestinationHaveArgs(startDestination) && navController.previousBackStackEntry == null) {
            // The pop comes before the navigate so that the following navigate does not leave a
            // second copy of the start entry on the stack.
            navController.popBackStack()
            navController.navigate(startDestination)
        }
    }
    // Each screen is registered both with and without its trailing arguments, because callers
    // build both forms, for example PDP with an id only from search and with an id and a category
    // from the listing.
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        // PLP route with a category argument
        composable(
            CatalogueDestination.ROUTE_PLP.value + "/{category}"
        ) { entry ->

            val category = entry.arguments?.getString("category") ?: ""
            // A missing category argument becomes an empty string. From here, the cart route
            // carries the same category that opened this listing, while the detail route uses the
            // category the listing passes with the click.
            PlpRoute(
                viewModel = viewModel,
                openWithCategory = category,
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(navController, activity)
                },
                onSearchClick = {
                    navController.navigate(CatalogueDestination.ROUTE_SEARCH.value)
                },
                onNavigateToCart = {
                    navController.navigate(CatalogueDestination.ROUTE_CART.value + "/" + category)
                },
                onProductClick = { id, cat ->
                    navController.navigate(CatalogueDestination.ROUTE_PDP.value + "/" + id + "/" + cat)
                })
        }

        // This bare listing route takes its category from the parent's categoryName rather than
        // from the path, and it alone receives the DIY data and type.
        composable(
            CatalogueDestination.ROUTE_PLP.value
        ) { entry ->

            PlpRoute(
                viewModel = viewModel,
                openWithCategory = categoryName,
                subscriptionDiyData = subscriptionDiyData, // Pass from parent
                diyType = diyType, // Pass DIY type from parent
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(navController, activity)
                },
                onSearchClick = {
                    navController.navigate(CatalogueDestination.ROUTE_SEARCH.value)
                },
                onNavigateToCart = {
                    // Unified routing: check DIY STATE for determining target cart
                    val isDiyInProgress = subscriptionDiyData?.subscriptionPlanId?.takeIf { it != -1 } != null
                    if (isDiyInProgress) {
                        // DIY counts as in progress only when subscriptionPlanId is present and
                        // not -1. For example, a plan id of 5 leads here, while a plan id of -1 or
                        // null DIY data falls through to the regular cart.
                        navController.navigate(CatalogueDestination.ROUTE_DIY_CART.value)
                    } else {
                        // The route is built from the value PlpRoute hands to the callback, giving
                        // the form ROUTE_CART + "/" + that value.
                        navController.navigate(CatalogueDestination.ROUTE_CART.value + "/" + it)
                    }
                },
                onProductClick = { id, category ->
                    navController.navigate(CatalogueDestination.ROUTE_PDP.value + "/" + id + "/" + category)
                })
        }
        composable(
            CatalogueDestination.ROUTE_PDP.value + "/{product_id}/{category}"
        ) { entry ->
            val productId = entry.arguments?.getString("product_id") ?: ""
            // An empty category is passed on to PdpScreen as is; it is not replaced with a
            // default.
            val category = entry.arguments?.getString("category") ?: ""
            PdpScreen(
                productId = productId,
                viewModel = viewModel,
                data = subscriptionDiyData, // Pass from parent
                category = category,
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(navController, activity)
                },
            )
        }
        // Search opens this detail route with only a product id, so the category is fixed to
        // "search".
        composable(
            CatalogueDestination.ROUTE_PDP.value + "/{product_id}"
        ) { entry ->
            val productId = entry.arguments?.getString("product_id") ?: ""
            PdpScreen(
                productId = productId,
                viewModel = viewModel,
                data = subscriptionDiyData, // Pass from parent
                category = "search",
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(navController, activity)
                },
            )

        }

        // Search uses the same DIY check as the listing, but it has no category to append.
        composable(
            CatalogueDestination.ROUTE_SEARCH.value
        ) { entry ->
            SearchScreen(
                viewModel = viewModel,
                data = subscriptionDiyData, // Pass from parent
                onNavigate = onNavigate,
                onNavigateToCart = {
                    // Unified routing: check DIY STATE for determining target cart
                    val isDiyInProgress = subscriptionDiyData?.subscriptionPlanId?.takeIf { it != -1 } != null
                    if (isDiyInProgress) {
                        navController.navigate(CatalogueDestination.ROUTE_DIY_CART.value)
                    } else {
                        // Without a category, this matches the bare cart route, which gives
                        // CartRoute a null category.
                        navController.navigate(CatalogueDestination.ROUTE_CART.value)
                    }
                },

                onBackClick = {
                    onBack(navController, activity)
                },
                onProductClick = {
                    navController.navigate(CatalogueDestination.ROUTE_PDP.value + "/" + it)
                })

        }
        // The cart route with a category passes the decoded category to CartRoute; the listener
        // either stays in this graph or leaves it through onNavigate.
        composable(
            CatalogueDestination.ROUTE_CART.value + "/{category}"
        ) { entry ->
            val category = entry.arguments?.getString("category") ?: ""
            CartRoute(
                viewModel = viewModel,
                category = category,
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(navController, activity)
                },
                listener = object : CartNavListener {
                    // navigate pushes a new listing entry on top of the cart; the cart is not
                    // popped to return to an earlier listing.
                    override fun onNavigateToPlp() {
                        navController.navigate(CatalogueDestination.ROUTE_PLP.value)
                    }

                    // Checkout and address selection are handled outside this graph, so they are
                    // sent through onNavigate with no payload.
                    override fun onNavigateToCheckout() {
                        onNavigate(CatalogueDirection.CHECKOUT, null)
                    }

                    override fun onNavigateToAddress() {
                        onNavigate(CatalogueDirection.ADDRESS_SELECTION, null)
                    }
                }
            )

        }
        // This is identical to the category cart route except that category is null.
        composable(
            CatalogueDestination.ROUTE_CART.value
        ) { entry ->
            CartRoute(
                viewModel = viewModel,
                category = null,
                onNavigate = onNavigate,
                onBackClick = {
                    onBack(navController, activity)
                },
                listener = object : CartNavListener {
                    override fun onNavigateToPlp() {
                        navController.navigate(CatalogueDestination.ROUTE_PLP.value)
                    }

                    override fun onNavigateToCheckout() {
                        onNavigate(CatalogueDirection.CHECKOUT, null)
                    }

                    override fun onNavigateToAddress() {
                        onNavigate(CatalogueDirection.ADDRESS_SELECTION, null)
                    }
                }
            )
        }
        // DIY completion pushes the success screen on top of the DIY cart.
        composable(
            CatalogueDestination.ROUTE_DIY_CART.value
        ) { entry ->
            DiyCartRoute(
                subscriptionDiyData = subscriptionDiyData,
                diyType = diyType,
                viewModel = viewModel,
                onNavigate = onNavigate,
                onSuccess = {
                    navController.navigate(CatalogueDestination.ROUTE_DIY_SUCCESS.value)
                },
                onBackClick = {
                    onBack(navController, activity)
                }
            )
        }
        // The success screen's only way out is the HOME direction through onNavigate.
        composable(
            CatalogueDestination.ROUTE_DIY_SUCCESS.value
        ) { entry ->
            DiySuccessScreen(
                onCtaClick = {
                    onNavigate(CatalogueDirection.HOME, null)
                }
            )
        }
    }

}

/**
 * The previousBackStackEntry check short-circuits, so popBackStack is never called on the last
 * entry. For example, with the stack [listing, detail] the detail entry is popped, and with
 * [listing] alone the activity finishes.
 */
private fun onBack(navController: NavHostController, activity: Activity) {
    val popResult = navController.previousBackStackEntry != null && navController.popBackStack()
    // The activity also finishes if popBackStack reports failure even though a previous entry
    // exists.
    if (popResult.not()) {
        activity.finish()
    }
}

/**
 * Any "/" counts as arguments. A route such as ROUTE_PLP + "/shoes" returns true, while the bare
 * ROUTE_PLP value returns true only if it contains "/" itself.
 */
private fun doesStartDestinationHaveArgs(startDestination: String) =
    startDestination.contains("/")

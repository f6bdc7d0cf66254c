/*
 * Builds the cart navigation graph. Invoking it with a NavGraphBuilder registers six composable
 * routes. Each route builds a screen-content object from the shared state holders given to the
 * constructor and runs it; the two VAS routes instead pass the back stack entry as an argument.
 * Main-cart routes read cartData and summary routes read cartSummaryData. The main and summary
 * screens receive the same movDialogContent and activityLauncher instances, and both offers
 * screens receive the same offerDialogData instance.
 */
package com.brabevex.android.cart

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState

/**
 * A function type, so it can go wherever a NavGraphBuilder lambda is expected. It keeps State
 * holders rather than their values, so screens can read the current value when they compose.
 */
internal class CartNavHostContent(
    private val cartData: State<UiState<CartDataDto>>,
    private val pincode: State<Int>,
    private val recommendedItemsForOos: State<UiState<Map<String, List<RelatedProduct>>>>,
    private val activity: CartActivity,
    private val addOns: State<UiState<HomeResponseV2Dto>>,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val appState: AgoraAppState?,
    private val localViewReference: View,
    private val movDialogContent: MutableState<MovDialogData?>,
    private val minTenureDialogContent: MutableState<MinTenureDialogData?>,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val orderSummaryData: State<UiState<OrderSummaryDataDto>>,
    private val paymentId: State<UiState<Int>?>,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto>?>
) : (NavGraphBuilder) -> Unit {
    // Registers every cart screen route on the nav host
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // A new CartScreenContent is created each time this route composes, then invoked with the
        // NavBackStackEntry. It gets none of the summary-specific state.
        navGraphBuilder.composable(
            route = CartScreen.MainScreen.route,
            content = { CartScreenContent(
                cartData,
                pincode,
                recommendedItemsForOos,
                activity,
                addOns,
                offerDialogData,
                activityLauncher,
                appState,
                localViewReference,
                movDialogContent,
                minTenureDialogContent
            ).invoke(it) }
        )

        // The summary route takes cartSummaryData, which can itself be null, along with order
        // summary, payment id and WhatsApp consent state.
        navGraphBuilder.composable(
            route = CartScreen.SummaryScreen.route,
            content = { CartSummaryNavContent(
                cartSummaryData,
                activity,
                appState,
                pincode,
                orderSummaryData,
                recommendedItemsForOos,
                paymentId,
                whatsappConsentData,
                localViewReference,
                movDialogContent,
                activityLauncher
            ).invoke(it) }
        )

        // The template adds a {type} path argument, so a path without that extra segment will not
        // match this destination. The screen reads main cartData.
        navGraphBuilder.composable(
            route = CartScreen.OffersScreen.route + "/{type}",
            content = { OffersScreenContent(activity, cartData, appState, pincode, offerDialogData).invoke(it) }
        )

        // Summary counterpart of the offers route: same {type} argument and the same
        // offerDialogData instance, but it reads cartSummaryData.
        navGraphBuilder.composable(
            route = CartScreen.SummaryOffersScreen.route + "/{type}",
            content = { SummaryOffersScreenContent(
                activity,
                cartSummaryData,
                appState,
                pincode,
                offerDialogData
            ).invoke(it) }
        )

        // Needs both cartType and key path segments. Unlike the routes above, the back stack entry
        // is passed as a parameter rather than to invoke.
        navGraphBuilder.composable(
            route = CartScreen.CartVasScreen.route + "/{cartType}/{key}",
            content = { CartVasEntryContent(cartData, activity, appState, pincode, it) }
        )

        // Summary counterpart of the VAS route, with the same two path arguments, reading
        // cartSummaryData.
        navGraphBuilder.composable(
            route = CartScreen.SummaryVasScreen.route + "/{cartType}/{key}",
            content = { SummaryVasScreenContent(cartSummaryData, activity, appState, pincode, it) }
        )
    }
}

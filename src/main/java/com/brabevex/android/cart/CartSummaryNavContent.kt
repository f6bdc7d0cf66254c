/*
 * Draws the cart summary destination. Each composition starts a loader effect keyed on the cart
 * summary state, then chooses a view from that state. While the state is Loading or Error it shows
 * a padded loading-or-error screen. Once cart data has arrived and the order summary request has
 * not succeeded, it shows the summary screen. That screen receives handler objects built from the
 * same shared states, the activity and the view, so clicks act on the current cart, and a logging
 * effect follows it.
 */
package com.brabevex.android.cart

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.cart.mapper.toOrderSummaryScreenData
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState

/**
 * Holds shared Compose states and activity references. The summary, order summary, recommended
 * items, payment id and WhatsApp consent values are read during composition, so a change to any of
 * them recomposes this content.
 */
internal class CartSummaryNavContent(
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val activity: CartActivity,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?,
    private val orderSummaryData: State<UiState<OrderSummaryDataDto>>,
    private val recommendedItemsForOos: State<UiState<Map<String, List<RelatedProduct>>>>,
    private val paymentId: State<UiState<Int>?>,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto>?>,
    private val localViewReference: View,
    private val movDialogContent: MutableState<MovDialogData?>,
    private val activityLauncher: ActivityResultLauncher<Intent>
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The composition's context is passed on to the loader effect.
        val context = LocalContext.current
        // Keying on the state value relaunches the loader each time the summary state changes, for
        // example from Loading to Success, and cancels any run still in progress.
        LaunchedEffect(key1 = cartSummaryData.value, block = CartSummaryLoader(cartSummaryData, activity, appState, pincode, context))

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart, content = {

            when (val state = cartSummaryData.value) {
                is UiState.Error, is UiState.Loading -> {
                    // Error and Loading share one view. The component receives the state together
                    // with the r2d2 error image and message, padded by 24 dp on each side.
                    Box(modifier = Modifier.fillMaxSize()) {
                        LoadingScreenWithError(
                            state,
                            ErrorStateViewData(
                                R.drawable.ic_error_r2d2,
                                "Something went wrong"
                            ),
                            modifier = Modifier.padding(horizontal = 24.dp)
                        )
                    }
                }

                is UiState.Success -> {
                    // The data taken here from the current Success state is handed to both the
                    // address action and the logger.
                    val cartData = state.data
                    // The summary screen appears only while cart data exists and the order summary
                    // state is not Success. With null data, or after the order summary succeeds,
                    // this branch draws nothing.
                    if (cartData != null && orderSummaryData.value !is UiState.Success) {
                        val cart = cartData.cart
                        // When the data holds no cart, the screen data is null, but the screen
                        // still receives the Success state.
                        val orderSummaryScreenData = cart?.let { cartDto ->
                            cartDto.toOrderSummaryScreenData()
                        }
                        // Handlers are rebuilt on each recomposition. Most read cartSummaryData
                        // when clicked, but SummaryAddressAction gets the cartData captured here.
                        // Checkout stays inactive while the payment id or WhatsApp consent request
                        // is Loading.
                        CartSummaryScreen(
                            orderSummaryData = orderSummaryScreenData,
                            summaryState = state,
                            recommendedItems = recommendedItemsForOos.value,
                            summaryRentItemModifierClickListener = CartRentItemClickHandler(
                                activity,
                                cartSummaryData = cartSummaryData,
                                appState,
                                pincode
                            ),
                            summaryBuyItemModifierClickListener = CartBuyItemClickListener(
                                activity,
                                cartSummaryData = cartSummaryData,
                                appState,
                                pincode
                            ),
                            onVasClick = CartVasWidgetClickHandler(activity),
                            onOffersClick = RouteNavigationAction(activity, activityLauncher),
                            onSummaryBuyRemoveItemClick = CartSummaryBuyRemoveHandler(
                                activity, cartSummaryData = cartSummaryData, appState, pincode
                            ),
                            onSummaryRentalRemoveItemClick = CartSummaryRentRemoveHandler(
                                activity, cartSummaryData = cartSummaryData, appState, pincode
                            ),
                            onReplaceItemClick = CartSummaryOosHandler(activity),
                            onWishlistClick = WishlistItemHandler(activity, appState, pincode),
                            onRemoveOfferClick = CouponRemover(activity, appState, pincode, cartSummaryData),
                            onProceedClick = ProceedToPaymentHandler(
                                activity,
                                cartSummaryData,
                                localViewReference,
                                movDialogContent
                            ),
                            deliveryAddressChangeClick = SummaryAddressAction(cartSummaryData, activity, cartData),
                            isProceedButtonEnabled = paymentId.value != UiState.Loading && whatsappConsentData.value != UiState.Loading,
                            autoPayListener = CartAutoPayEventListener(
                                cartSummaryData,
                                activity,
                                localViewReference,
                                movDialogContent,
                                appState,
                                pincode
                            ),
                            navController = activity.navController,
                            appState = appState,
                        )
                        // Keyed on Unit, the logger starts once when this screen enters
                        // composition and keeps the cartData from that moment. Later
                        // recompositions with new data do not rerun it.
                        LaunchedEffect(Unit, block = CartSummaryLogger(activity, cartData))
                    }
                }

                else -> {

                }
            }
        })
    }
}

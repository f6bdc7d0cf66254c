/*
 * Builds the content of the summary offers route. It is a class so that the activity, cart summary
 * state, app state, pincode and offer dialog state are captured once, and invoke then receives
 * each back stack entry. On composition it observes the view model's invalid-coupon state, logs
 * the page opening once, and chooses a branch from the cart summary state. In the success branch
 * it maps the cart to screen data and wires two apply callbacks. Both callbacks call
 * applySummaryCoupon with "SUMMARY" and pass a callback that builds and runs
 * CouponDialogShowAction for the coupon code.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.screens.CartOffersScreen
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

internal class SummaryOffersScreenContent(
    private val activity: CartActivity,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val appState: AgoraAppState?,
    private val pincode: State<Int?>,
    private val offerDialogData: MutableState<OfferAppliedData?>
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // This single observed value drives two things: Loading sets the screen's loading flag,
        // and a Success whose data is true becomes the boolean argument passed just before
        // navController.
        val couponLoader = activity.viewModel.hasAppliedInvalidSummaryCoupon.observeAsState()
        // The key is constant, so the log runs once each time this content enters composition, not
        // on every recomposition.
        LaunchedEffect(true) { logOffersPageOpened(cartSummaryData, activity, it) }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            when {
                // Loading and Error share LoadingScreen, which receives the state itself. A null
                // state matches no branch and leaves the Box empty.
                cartSummaryData.value is UiState.Loading ||
                        cartSummaryData.value is UiState.Error -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        LoadingScreen(cartSummaryData.value as UiState<*>)
                    }
                }
                cartSummaryData.value is UiState.Success -> {
                    // The safe cast cannot check the type argument at runtime. A null data renders
                    // nothing inside the Box.
                    val cartSummary = (cartSummaryData.value as? UiState.Success<CartDataDto>)?.data
                    cartSummary?.let { cartSummaryValue ->
                        val isLoading = couponLoader.value is UiState.Loading
                        val cartOffersData =
                            cartSummaryValue.cart?.toCartScreenData()
                        // The route's "type" argument defaults to an empty string when it is
                        // absent.
                        val type = it.arguments?.getString("type") ?: ""
                        // The typed code goes out like a listed offer's, without an offer id.
                        CartOffersScreen(
                            isLoading,
                            cartOffersData,
                            type,
                            applyTyped@{ couponCode, _ ->
                                val cartId = cartSummaryValue.cart?.id ?: return@applyTyped
                                // A null cart id returns before any request is made. City falls
                                // back to "1" and pincode to Const.DEFAULT_PIN_CODE. The apply
                                // event is logged without the extra map.
                                activity.viewModel.applySummaryCoupon(
                                    activity.cartDataSource ?: Furlink.cartNetworkDataSource, type,
                                    cartId.toString(), couponCode, null,
                                    appState?.cityId?.value?.toString() ?: "1",
                                    pincode.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                                    { CouponDialogShowAction(activity, offerDialogData, it, cartSummaryData, couponCode)() },
                                    "SUMMARY",
                                    { dto -> activity.logOfferApplyEvent(dto) }
                                )
                            },
                            applyListed@{ couponCode, option, map ->
                                val cartId = cartSummaryValue.cart?.id ?: return@applyListed
                                // This callback reads "type" from the arguments again; it resolves
                                // to the same value as the captured type. It forwards the chosen
                                // option and logs the event together with the map it received.
                                activity.viewModel.applySummaryCoupon(
                                    activity.cartDataSource ?: Furlink.cartNetworkDataSource,
                                    it.arguments?.getString("type") ?: "",
                                    cartId.toString(),
                                    couponCode,
                                    option,
                                    // falls back to the default city when none is known
                                    appState?.cityId?.value?.toString() ?: "1",
                                    pincode.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                                    {
                                        // The action is built and then run at once with the coupon
                                        // code that was just applied.
                                        CouponDialogShowAction(
                                            activity,
                                            offerDialogData,
                                            it,
                                            cartSummaryData,
                                            couponCode
                                        )()
                                    },
                                    "SUMMARY",
                                    { dto -> activity.logOfferApplyEvent(dto, map) }
                                )
                            },
                            (couponLoader.value as? UiState.Success<*>)?.data == true,
                            activity.navController
                        )
                    }
                }
            }
        }


    }
}

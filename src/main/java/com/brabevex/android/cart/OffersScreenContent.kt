/*
 * Renders the offers page for a navigation entry as a composable function object. On entering
 * composition it passes the page opening to a logger once. It shows a loading or error view while
 * the cart state is Loading or Error, and the offers screen once the state holds Success data. The
 * apply-coupon and enter-code callbacks both receive the same captured activity, entry, cart data,
 * app state, pin code, dialog state and cart State.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.screens.CartOffersScreen
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

class OffersScreenContent(
    private val activity: CartActivity,
    private val cartData: State<UiState<CartDataDto>>,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>,
    private val offerDialogData: MutableState<OfferAppliedData?>
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Turns the view model's LiveData into Compose state, so the screen recomposes when the
        // invalid-coupon flag changes. Its Loading state sets isLoading, and only a Success
        // holding true marks the coupon invalid.
        val hasAppliedInvalidCoupon = activity.viewModel.hasAppliedInvalidCoupon.observeAsState()

        // A constant key means the block runs once when this composable enters composition and is
        // not relaunched on recomposition, so the logger sees the cart state from that moment.
        LaunchedEffect(key1 = true, block = {
            OffersPageOpenedLogger(cartData, activity, entry).log()
        })

        Box(contentAlignment = Alignment.TopStart) {
            if (cartData.value is UiState.Loading || cartData.value is UiState.Error) {
                Box(modifier = Modifier.fillMaxSize()) {
                    LoadingScreenWithError(
                        cartData.value, ErrorStateViewData(
                            R.drawable.ic_error_r2d2,
                            "Something went wrong",
                            "Unable to load the cart for you at the moment"
                        ), Modifier.padding(horizontal = 24.dp)
                    )
                }
            } else {
                val cartData = (cartData.value as? UiState.Success<CartDataDto>)?.data
                cartData?.let { cartData_ ->

                    CartOffersScreen(
                        isLoading = hasAppliedInvalidCoupon.value is UiState.Loading,
                        data = cartData_.cart?.toCartScreenData(),
                        type = entry.arguments?.getString("type") ?: "",
                        onOfferApplyClick = ApplyCouponAction(
                            activity,
                            entry,
                            cartData_,
                            appState,
                            pincode,
                            offerDialogData,
                            this@OffersScreenContent.cartData
                        ),
                        onOfferInputClick = ApplyCodeAction(
                            activity,
                            entry,
                            cartData_,
                            appState,
                            pincode,
                            offerDialogData,
                            this@OffersScreenContent.cartData
                        ),
                        isInvalidCoupon = (hasAppliedInvalidCoupon.value as? UiState.Success<Boolean>)?.data == true,
                        navController = activity.navController,
                    )
                }
            }
        }
    }
}

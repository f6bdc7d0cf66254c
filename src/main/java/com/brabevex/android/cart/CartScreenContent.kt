/*
 * Renders the cart screen from the cart load state held by the activity. The class is built with
 * the activity's observable states and callback targets. When invoked inside composition, it reads
 * the cart state and either shows a full-screen loading or error view or hands the loaded cart to
 * CartMainScreen. On success it builds one callback object per user action, each wrapping the
 * activity and the shared cart, pincode and city state, so the screen's buttons route back into
 * the activity and its view model. The dialog states are passed through as mutable holders, so
 * later actions can fill them in for the screen to show.
 */
package com.brabevex.android.cart

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.ThemeType
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

/**
 * Constructor state is read only inside invoke, so a change to any State read there during
 * composition recomposes the screen with fresh values.
 */
internal class CartScreenContent(private val cartData: State<UiState<CartDataDto>>, private val pincode: State<Int>, private val recommendedItemsForOos: State<UiState<Map<String, List<RelatedProduct>>>>, private val activity: CartActivity,private val addOns: State<out UiState<HomeResponseV2Dto>>, private val offerDialogData: MutableState<OfferAppliedData?>, private val activityLauncher: ActivityResultLauncher<Intent>, private val appState: AgoraAppState?, private val localViewReference: View,private val movDialogContent: MutableState<MovDialogData?>, private val minTenureDialogContent: MutableState<MinTenureDialogData?>) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        LaunchedEffect(cartData) {}
        Box {
            // Loading and Error share one branch, and any other UiState subtype draws nothing
            // inside the outer Box.
            when (cartData.value) {
                is UiState.Loading, is UiState.Error -> {
                    // The full-size Box lets the loading or error view fill the screen. The same
                    // composable receives both states plus fixed error content, so choosing
                    // between progress and message is left to it.
                    Box(modifier = Modifier.fillMaxSize()) {
                        LoadingScreenWithError(
                            cartData.value,
                            ErrorStateViewData(
                                R.drawable.ic_error_r2d2,
                                "Something went wrong",
                                "Unable to load the cart for you at the moment"
                            ),
                            Modifier
                        )
                    }
                }
                is UiState.Success -> {
                    val context = LocalContext.current
                    // The Success cast is repeated because cartData.value is a getter, not a local
                    // that can be smart-cast. The mapped screen data is null when the payload or
                    // its cart is null, and the raw state is passed alongside it. Callback objects
                    // are rebuilt on each recomposition and read the shared state when they fire,
                    // not when they are built. The pincode is converted to a string, so 110001
                    // becomes "110001".
                    CartMainScreen(
                        (cartData.value as UiState.Success<CartDataDto?>).data?.cart?.toCartScreenData(),
                        cartData.value,
                        recommendedItemsForOos.value,
                        addOns.value,
                        AddOnsAddToCartFunction(activity),
                        CartBuyItemQuantityListener(
                            activity,
                            cartData,
                            appState,
                            pincode
                        ),
                        RemoveBuyItemFunction(
                            activity,
                            cartData,
                            appState,
                            pincode
                        ),
                        CartRentItemClickListener(activity, cartData, appState, pincode),
                        RemoveRentalItemFunction(activity, cartData, appState, pincode),
                        ShowOosSheetFunction(activity),
                        OnCartProceedClick(
                            activity,
                            localViewReference,
                            cartData,
                            movDialogContent,
                            minTenureDialogContent,
                        ),
                        OnCartItemClick(
                            activity,
                            activityLauncher,
                            cartData,
                            appState,
                            pincode,
                        ),
                        activity.navController,
                        Modifier,
                        ThemeType.GENERIC,
                        pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                        NavigateToWishListAction(activity),
                        CouponRemoveAction(
                            activity,
                            appState,
                            pincode,
                            cartData
                        ),
                        FinishActivityAction(activity),
                        ShowCitiesAction(activity),
                        CartRouteHandler(activity, activityLauncher),
                        VasNavigationAction(
                            activity
                        ),
                        (cartData.value as? UiState.Success<CartDataDto?>)?.data,
                        activity.viewModel,
                        offerDialogData,
                        activityLauncher
                    )
                }
                else -> {}
            }
        }
    }
}

/*
 * Builds the cart screen from a set of stored callbacks and shared state, and draws it through its
 * Content method. If the buy cart or the rent cart has any items, it shows a scrolling list built
 * by CartLazyColumnContent, with a CartBottomBar below it. If both carts are empty, it shows
 * CartEmptyState instead. The MutableState holders for the bottom sheet choice, the removal target
 * and the two breakup height offsets are the same objects that go to the list content. The two
 * height offsets also go to the bottom bar's scroll launchers.
 */
package com.brabevex.android.cart

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.CartBottomBar
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor only stores its arguments and does no work. Everything happens when Content is
 * called inside a composition, and it reads these values at that moment.
 */
class CartMainScreenContent(
    private val cartData: CartScreenData?,
    private val lazyColumnState: LazyListState,
    private val cartState: UiState<Any>,
    private val onProceedClick: () -> Unit,
    private val pinCode: String,
    private val onWishListClicked: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onCityChangeClicked: () -> Unit,
    private val addOnsState: UiState<HomeResponseV2Dto?>?,
    private val recommendedItems: UiState<Any>,
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onVasClick: (vasEventType: String, vasData: VasWidgetData, data: CartVasItemData) -> Unit,
    private val onRemoveOfferClick: (offerCode: String) -> Unit,
    private val onOffersClick: (offerCode: String) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val navController: NavController,
    private val baseContext: Context,
    private val selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>,
    private val liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
    private val buyCartBreakupHeightOffset: MutableState<Int>,
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val rentCartBreakupHeightOffset: MutableState<Int>,
    private val addToCartFromAddOns: (
        addOnProductId: String,
        offerCode: Any?,
        addOnItemSalePrice: String?
    ) -> Unit,
    private val launcher: ActivityResultLauncher<Intent>
) {


    // Must be called from a composable context, because it reads LocalContext and uses remember.
    @Composable
    fun Content() {
        val context = LocalContext.current
        // The as? cast yields null when the application context is not an AgoraApplication. In
        // that case state is null and is passed on to the list content as null, with no exception.
        val application = context.applicationContext as? AgoraApplication
        val state = application?.appState
        // Each null step falls back to 0. For example, a null cartData, null buyData or null
        // cartItems all give a buy count of 0.
        val buyItemCount = cartData?.buyData?.cartItems?.size ?: 0

        Column(
            modifier = Modifier.background(color = white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Worked case: a buy count of 0 and a rent count of 2 still takes the list branch
            // below. Only 0 and 0 reaches the empty state.
            val rentItemCount = cartData?.rentData?.cartItems?.size ?: 0

            // The empty state is shown only when both the buy and the rent carts are empty
            if (buyItemCount > 0 || rentItemCount > 0) {

                // weight(1f) makes the list take all the height left in the Column, which keeps
                // the bottom bar pinned beneath it. The arguments to CartLazyColumnContent are
                // positional, so their order must match its parameter order exactly.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = lazyColumnState,
                    content = CartLazyColumnContent(
                        addOnsState,
                        onWishListClicked,
                        onBackClick,
                        onCityChangeClicked,
                        pinCode,
                        cartData,
                        recommendedItems,
                        cartBuyItemModifierClickListener,
                        onVasClick,
                        onRemoveOfferClick,
                        onOffersClick,
                        onReplaceItemClick,
                        scope,
                        cartItemSelectedForRemoval,
                        sheetState,
                        selectedBottomSheet,
                        selectedItemAddOns,
                        navController,
                        baseContext,
                        selectedBreakupBottomSheetType,
                        liquidationOfferContent,
                        state,
                        buyCartBreakupHeightOffset,
                        cartRentItemModifierClickListener,
                        rentCartBreakupHeightOffset,
                        addToCartFromAddOns
                    )
                )

                // Inside this branch cartData cannot be null, because a null cartData gives both
                // counts as 0 and leads to the else branch. So this let block always runs here and
                // just narrows the type.
                cartData?.let {
                    // remember is keyed on cartState and onProceedClick. A new guard is built only
                    // when one of them changes, so the guard always wraps the current cart state
                    // rather than a stale one.
                    val onProceedFromCartSuccess: () -> Unit = remember(cartState, onProceedClick) {
                        CartProceedClickGuard(cartState, onProceedClick)
                    }
                    // Each info icon gets a launcher that shares scope and lazyColumnState with
                    // the list. It also gets the matching height offset holder that was handed to
                    // CartLazyColumnContent above.
                    CartBottomBar(
                        data = it,
                        onClick = onProceedFromCartSuccess,
                        onRentInfoIconClick = CartRentBreakupScrollLauncher(
                            scope,
                            lazyColumnState,
                            rentCartBreakupHeightOffset
                        ),
                        onBuyInfoIconClick = CartBuyBreakupScrollLauncher(
                            scope,
                            lazyColumnState,
                            buyCartBreakupHeightOffset
                        ),
                    )
                }
            } else {
                // The empty state reuses the same pin code and callbacks as the list. In this
                // class, launcher is used only here, where it is passed to CartNavigationHandler
                // together with navController.
                CartEmptyState(
                    pinCode = pinCode,
                    onWishListClicked = onWishListClicked,
                    onBackClick = onBackClick,
                    onCityChangeClicked = onCityChangeClicked,
                    onNavigateClick = CartNavigationHandler(navController, launcher)
                )
            }


        }
    }

}

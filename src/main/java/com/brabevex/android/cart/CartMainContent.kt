/*
 * Wires the cart screen's many inputs into three layers without holding any state of its own:
 * CartMainScreen creates the remembered holders, and this composable only forwards them. Sheet
 * inputs reach CartMainScreenSheetContent, while list, navigation, add-on and click inputs reach
 * CartMainScreenContent, whose Content() is invoked as the sheet layout's body. sheetState and
 * scope go to both sides, so both work with the same sheet and coroutine scope. cartState is read
 * by the sheet, the body and the loading/error layer alike. Changing a shared holder's type means
 * changing it in CartMainScreen, here, and in both children.
 */
package com.brabevex.android.cart

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brabevex.android.R
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the cart screen body under a modal bottom sheet, with a full-screen loading/error layer
 * on top. The sheet content and the body get the same shared states, so one can set a value and
 * the other reads it. These states include the sheet state, the selected sheet type, the item
 * picked for removal, the selected add-ons, the liquidation offer and the breakup sheet type.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CartMainContent(
    sheetState: ModalBottomSheetState,
    selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
    cartData: CartScreenData?,
    selectedBottomSheet: MutableState<CartBottomSheetType?>,
    cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    onCartBuyRemoveItemClick: (CartGenericItem) -> Unit,
    onCartRentalRemoveItemClick: (CartGenericItem) -> Unit,
    cartState: UiState<Any>,
    scope: CoroutineScope,
    onWishlistClick: (CartGenericItem) -> Unit,
    cartDto: CartDataDto?,
    cartViewModel: CartViewModel,
    offerDialogData: MutableState<OfferAppliedData?>,
    selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>,
    lazyColumnState: LazyListState,
    onProceedClick: () -> Unit,
    pinCode: String,
    onWishListClicked: () -> Unit,
    onBackClick: () -> Unit,
    onCityChangeClicked: () -> Unit,
    addOnsState: UiState<HomeResponseV2Dto?>,
    recommendedItems: UiState<Any>,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
    onRemoveOfferClick: (String) -> Unit,
    onOffersClick: (String) -> Unit,
    onReplaceItemClick: (CartGenericItem) -> Unit,
    navController: NavController,
    baseContext: Context,
    buyCartBreakupHeightOffset: MutableState<Int>,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    rentCartBreakupHeightOffset: MutableState<Int>,
    addToCartFromAddOns: (String, Any?, String?) -> Unit,
    launcher: ActivityResultLauncher<Intent>,
) {
    // Box draws later children above earlier ones. This puts the loading/error layer above both
    // the body and any open sheet.
    Box {
        // The sheet has no elevation and a barely tinted background at alpha 0.02. The scrim at
        // alpha 0.5 dims the body while the sheet is open.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = gray8.copy(alpha = 0.02f),
            scrimColor = gray8.copy(alpha = 0.5f),
            sheetContent = {
                CartMainScreenSheetContent(
                    selectedItemAddOns = selectedItemAddOns,
                    liquidationOfferContent = liquidationOfferContent,
                    cartData = cartData,
                    selectedBottomSheet = selectedBottomSheet,
                    cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                    onCartBuyRemoveItemClick = onCartBuyRemoveItemClick,
                    onCartRentalRemoveItemClick = onCartRentalRemoveItemClick,
                    cartState = cartState,
                    scope = scope,
                    sheetState = sheetState,
                    onWishlistClick = onWishlistClick,
                    cartDto = cartDto,
                    cartViewModel = cartViewModel,
                    offerDialogData = offerDialogData,
                    selectedBreakupBottomSheetType = selectedBreakupBottomSheetType
                )
            },
            content = {
                CartMainScreenContent(
                    cartData = cartData,
                    lazyColumnState = lazyColumnState,
                    cartState = cartState,
                    onProceedClick = onProceedClick,
                    pinCode = pinCode,
                    onWishListClicked = onWishListClicked,
                    onBackClick = onBackClick,
                    onCityChangeClicked = onCityChangeClicked,
                    addOnsState = addOnsState,
                    recommendedItems = recommendedItems,
                    cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
                    onVasClick = onVasClick,
                    onRemoveOfferClick = onRemoveOfferClick,
                    onOffersClick = onOffersClick,
                    onReplaceItemClick = onReplaceItemClick,
                    scope = scope,
                    cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                    sheetState = sheetState,
                    selectedBottomSheet = selectedBottomSheet,
                    selectedItemAddOns = selectedItemAddOns,
                    navController = navController,
                    baseContext = baseContext,
                    selectedBreakupBottomSheetType = selectedBreakupBottomSheetType,
                    liquidationOfferContent = liquidationOfferContent,
                    buyCartBreakupHeightOffset = buyCartBreakupHeightOffset,
                    cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                    rentCartBreakupHeightOffset = rentCartBreakupHeightOffset,
                    addToCartFromAddOns = addToCartFromAddOns,
                    launcher = launcher
                ).Content()
            })

        // This must stay after the ModalBottomSheetLayout to be drawn over it. fillMaxSize makes
        // whatever LoadingScreenWithError draws for cartState cover the whole screen.
        Box(modifier = Modifier.fillMaxSize()) {
            // A new ErrorStateViewData with a fixed drawable and message is built on each
            // recomposition. The empty Modifier means the only sizing here comes from the
            // enclosing fillMaxSize Box. cartState is the same value the body and sheet receive,
            // so this layer follows the same load.
            LoadingScreenWithError(
                cartState,
                ErrorStateViewData(R.drawable.ic_error_r2d2, "Something went wrong"),
                modifier = Modifier)
        }
    }
}

/*
 * Picks which bottom sheet body to draw inside the cart screen's modal sheet, based on the sheet
 * type held in the shared selectedBottomSheet state. Each branch reads its own companion state:
 * the item chosen for removal, the add-on list, the liquidation offer or the breakup type. If that
 * state is null or empty, the branch draws nothing. Sheet actions get the caller's coroutine scope
 * and sheet state so they can hide or toggle the sheet, and a 1dp box is drawn after whichever
 * branch runs.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.liquidation_flow.components.LiquidationOfferBottomSheet
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.pdp.BreakupExplanation
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
@Composable
internal fun ColumnScope.CartMainScreenSheetContent(
    selectedBottomSheet: MutableState<CartBottomSheetType?>,
    cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    onCartBuyRemoveItemClick: (CartGenericItem) -> Unit,
    onCartRentalRemoveItemClick: (CartGenericItem) -> Unit,
    cartData: CartScreenData?,
    cartState: UiState<Any>,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onWishlistClick: (CartGenericItem) -> Unit,
    selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
    cartDto: CartDataDto?,
    cartViewModel: CartViewModel,
    offerDialogData: MutableState<OfferAppliedData?>,
    selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>,
) {
    // A null sheet type, or any type not matched below, falls to the else branch, so only the
    // trailing box is drawn.
    when (selectedBottomSheet.value) {
        // This sheet appears only once an item has been stored for removal. Its remove action gets
        // both the buy and the rental callbacks plus the current cart state.
        CartBottomSheetType.RemoveItem -> cartItemSelectedForRemoval.value?.let { itemSelected ->
            RemoveItemBottomSheet(
                itemData = itemSelected,
                onRemoveClick = SummaryRemoveItemAction(onCartBuyRemoveItemClick, onCartRentalRemoveItemClick, cartState, scope, sheetState),
                onWishlistClick = CartWishlistClick(onWishlistClick, scope, sheetState),
                onCloseClick = SheetHideAction(scope, sheetState)
            )

        }
        CartBottomSheetType.Addon -> {
            selectedItemAddOns.value.let {
                // An empty add-on list leaves the sheet body blank instead of showing an empty
                // list.
                if (it.isNotEmpty()) AddOnsBottomSheet(
                    addons = it,
                    onCloseClick = SheetHideAction(scope, sheetState)
                )
            }
        }

        CartBottomSheetType.LiquidationOffer -> {
            val context = LocalContext.current
            val appState = (context.applicationContext as? AgoraApplication)?.appState
            // Starts true and is remembered across recompositions of this branch. The same state
            // is read as canAddToCart and is also handed, as a mutable state, to AddToCartAction.
            val reset = remember { mutableStateOf(true) }
            val view = LocalView.current
            liquidationOfferContent.value?.let { data ->

                val progress = if (data.lineOfProduct.equals(Const.ProductGroup.RENT.value)) {
                    cartDto?.cart?.rentCart?.progressBar
                } else cartDto?.cart?.buyCart?.progressBar
                // With no progress bar for that cart, the offer sheet is not shown at all.
                progress?.let { bar ->
                    val barProgress: Float = bar.progress?.toFloat() ?: 0f
                    val onboardingDocumentOrLater = reset.value
                    LiquidationOfferBottomSheet(
                        data = data,
                        progress = barProgress,
                        onProductClick = OpenPdpAction(view),
                        onAddToCartClick = AddToCartAction(appState, cartViewModel, reset, view, offerDialogData, data, bar),
                        onCloseClick = { scope.launch { toggleSheetVisibility(sheetState) } },
                        canAddToCart = onboardingDocumentOrLater,
                        screenName = "cart"
                    )
                }
            }
        }

        CartBottomSheetType.BreakupExplanation -> {
            val breakupBottomSheetType = selectedBreakupBottomSheetType.value
            // Buy and Rent each pick their own cart's explanation. A null type gives null, and the
            // sheet is skipped.
            val breakupExplanation =
                if (breakupBottomSheetType == BreakupBottomSheetType.Buy) cartData?.buyData?.cartBreakupExplanation
                else if (breakupBottomSheetType == BreakupBottomSheetType.Rent) cartData?.rentData?.cartBreakupExplanation
                else null

            breakupExplanation?.let {
                BreakupExplanation(
                    title = it.context.header,
                    subText = it.context.subText,
                    description = it.context.description.orEmpty(),
                    ctaText = "Ok, understood",
                    context = LocalContext.current,
                    color = minty8,
                    onDismiss = {
                        scope.launch {
                            // Dismissing shows the sheet if it is currently hidden and hides it
                            // otherwise.
                            if (!sheetState.isVisible) sheetState.show() else sheetState.hide()
                        }
                    })
            }
        }

        else -> Unit
    }
    // This box is emitted on every path, so the sheet column holds at least 1dp of content even
    // when no branch draws anything.
    Box(modifier = Modifier.size(1.dp), contentAlignment = Alignment.TopStart) {}
}

/*
 * Renders the rent part of the cart as one lazy-list item by giving CartRentSection small handler
 * objects built from the injected callbacks and state holders. Several handlers receive the same
 * MutableState values and the one ModalBottomSheetState, so they all act on selection and sheet
 * state that the caller owns and shares between them. Nothing is drawn unless rent data exists and
 * holds at least one cart item.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.CartRentSection
import kotlinx.coroutines.CoroutineScope

/**
 * Stores every dependency the rent section needs, so the call site only has to pass a
 * LazyItemScope; the stored values are read again on each invocation.
 */
class CartRentSectionItemContent(
    private val cartData: CartScreenData?,
    private val recommendedItems: UiState<Any>,
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onOffersClick: (String) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val navController: NavController,
    private val baseContext: Context,
    private val selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>,
    private val rentCartBreakupHeightOffset: MutableState<Int>,
    private val liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
    private val appState: AgoraAppState?,
) {
    /**
     * The scope argument is not read by the body. The plain callback wrappers are remembered with
     * their wrapped callback as key, so they are reused across recompositions until that callback
     * changes. The other handlers are built anew on each recomposition. The breakup height updater
     * is remembered with no key, so it keeps the first rentCartBreakupHeightOffset it saw.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null cartData or a null rentData skips the section entirely.
        cartData?.rentData?.let {
            // Rent data whose cartItems list is empty also renders nothing.
            if (it.cartItems.isNotEmpty()) {
                // recommendedList is non-null only when recommendedItems is UiState.Success. Its
                // data is then cast unchecked to a map from String to RelatedProduct lists, and
                // any other UiState gives null.
                CartRentSection(
                    data = it,
                    recommendedList = (recommendedItems as? UiState.Success<*>)?.data as Map<String, List<RelatedProduct>>?,
                    onRemoveClick = RentItemRemoveClickHandler(
                        coroutineScope,
                        cartItemSelectedForRemoval,
                        sheetState,
                        selectedBottomSheet
                    ),
                    cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                    onVasClick = remember(onVasClick) { VasClickForwarder(onVasClick) },
                    onRemoveOfferClick = remember(onRemoveOfferClick) { RemoveRentalOfferClick(onRemoveOfferClick) },
                    onOffersClick = remember(onOffersClick) { OffersClick(onOffersClick) },
                    onAddOnsClick = AddOnsSelectedHandler(
                        selectedItemAddOns,
                        coroutineScope,
                        sheetState,
                        selectedBottomSheet
                    ),
                    onReplaceItemClick = remember(onReplaceItemClick) { ReplaceRentItemClick(onReplaceItemClick) },
                    onCartImageClick = PdpNavigationHandler(navController),
                    onBreakupToggled = BreakupToggledHandler(baseContext),
                    onBottomSheetCtaClick = BreakupExplanationClick(
                        coroutineScope,
                        sheetState,
                        selectedBottomSheet,
                        selectedBreakupBottomSheetType
                    ),
                    onCartBreakupHeightChange = remember { RentBreakupHeightOffsetUpdater(rentCartBreakupHeightOffset) },
                    onLiquidationProgressClicked = RentLiquidationOfferClickHandler(
                        coroutineScope,
                        liquidationOfferContent,
                        appState,
                        sheetState,
                        selectedBottomSheet
                    )
                )
            }
        }
    }
}

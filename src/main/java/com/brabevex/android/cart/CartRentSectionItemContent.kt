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
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.CartRentSection
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Bundles the cart screen's shared state and callbacks so the rent section can be emitted as a
 * lazy-list item.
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
    private val selectedBottomSheet: MutableState<CartBottomSheetType>,
    private val selectedItemAddOns: Ref.ObjectRef<MutableState<List<CartAddOnItem>>>,
    private val navController: NavController,
    private val baseContext: Ref.ObjectRef<Context?>,
    private val selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType>,
    private val rentCartBreakupHeightOffset: MutableState<Int?>,
    private val liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
    private val appState: AgoraAppState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is emitted when there is no rent data or its item list is empty.
        cartData?.rentData?.let {
            if (it.cartItems.isNotEmpty()) {
                CartRentSection(
                    rentData = it,
                    recommendedItems = (recommendedItems as? UiState.Success<*>)?.data as Map<String, List<Any>>?,
                    onCartItemClick = cartRentItemClickHandler(
                        coroutineScope,
                        cartItemSelectedForRemoval,
                        sheetState,
                        selectedBottomSheet
                    ),
                    cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                    onVasClick = remember(onVasClick) { vasClickHandler(onVasClick) },
                    onRemoveOfferClick = remember(onRemoveOfferClick) { removeOfferHandler(onRemoveOfferClick) },
                    onOffersClick = remember(onOffersClick) { offersClickHandler(onOffersClick) },
                    onAddOnsClick = addOnsHandler(
                        selectedItemAddOns,
                        coroutineScope,
                        sheetState,
                        selectedBottomSheet
                    ),
                    onReplaceItemClick = remember(onReplaceItemClick) { replaceItemHandler(onReplaceItemClick) },
                    onBrowseClick = navigationHandler(navController),
                    baseContext = baseContextHandler(baseContext),
                    onRentBreakupClick = breakupHandler(
                        coroutineScope,
                        sheetState,
                        selectedBottomSheet,
                        selectedBreakupBottomSheetType
                    ),
                    onHeightCalculation = remember { breakupHeightHandler(rentCartBreakupHeightOffset) },
                    liquidationOfferHandler = liquidationOfferHandler(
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

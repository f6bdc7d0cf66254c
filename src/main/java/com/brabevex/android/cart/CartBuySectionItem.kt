/*
 * Renders the buy part of the cart inside a lazy list item, and emits nothing when cart data or
 * its buy data is absent or the buy item list is empty. Recommendations are read from the UI state
 * only when it is a success. Every callback of the section is a handler object built from this
 * class's lambdas or shared holders: the coroutine scope, the bottom-sheet state and the
 * MutableState values. Choices made inside the section therefore reach the hosting screen through
 * state the caller owns.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.CartBuySection
import kotlinx.coroutines.CoroutineScope

/**
 * Takes every dependency at construction, so invoke needs only the item scope. The MutableState
 * fields belong to the caller and are only passed on to the handlers.
 */
class CartBuySectionItem(
  private val cartData: CartScreenData?,
  private val recommendedItems: UiState<Any>,
  private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
  private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
  private val onRemoveOfferClick: (String) -> Unit,
  private val onOffersClick: (String) -> Unit,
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
  private val appState: AgoraAppState?,
  private val buyCartBreakupHeightOffset: MutableState<Int>,
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // A null cartData, a null buyData or an empty cartItems list skips the whole section, so no
    // composable is emitted.
    cartData?.buyData?.let { buyData ->
      if (buyData.cartItems.isNotEmpty()) {
        // Any state other than Success gives null recommendations. The cast does not check the
        // generic parameters: success data is treated as a map from string keys to lists of
        // related products, and null data stays null.
        val recommendedProducts = when (recommendedItems) {
          is UiState.Success -> recommendedItems.data as Map<String, List<RelatedProduct>>?
          else -> null
        }
        // Handler instances are created on every call of invoke. Each one captures the references
        // given to the constructor, so anything it updates lands in the caller's holders.
        CartBuySection(
          data = buyData,
          recommendedList = recommendedProducts,
          cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
          onRemoveClick = RemoveItemClickHandler(
            scope, cartItemSelectedForRemoval, sheetState, selectedBottomSheet,
          ),
          onVasClick = VasClickHandler(onVasClick),
          onRemoveOfferClick = RemoveOfferClickHandler(onRemoveOfferClick),
          onOffersClick = OffersClickHandler(onOffersClick),
          onAddOnsClick = AddOnsSelectedHandler(
            selectedItemAddOns, scope, sheetState, selectedBottomSheet,
          ),
          onReplaceItemClick = ReplaceItemClickHandler(onReplaceItemClick),
          onCartImageClick = PdpNavigationHandler(navController),
          onBreakupToggled = BreakupToggledHandler(baseContext),
          onBottomSheetCtaClick = BreakupSheetHandler(
            scope, sheetState, selectedBottomSheet, selectedBreakupBottomSheetType,
          ),
          onLiquidationProgressClicked = LiquidationOfferClickHandler(
            scope, liquidationOfferContent, appState, sheetState, selectedBottomSheet,
          ),
          onCartBreakupHeightChange = BreakupOffsetUpdater(buyCartBreakupHeightOffset),
        )
      }
    }
  }
}

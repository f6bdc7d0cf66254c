/*
 * Builds the cart list for a LazyColumn, in a fixed order: a sticky header at position 0, the buy
 * section at 1, the rent section at 2, and then one item for each add-on widget from 3 onward. The
 * add-on items appear only when the add-on state is a success. Nearly every constructor value is
 * passed straight into the section composables. As a result, both sections get the same coroutine
 * scope, sheet state and MutableState holders for removal, bottom sheet, add-ons, breakup type and
 * liquidation offer.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope

/*
 * Body of the cart screen's `LazyColumn`: sticky header, buy section, rent section and,
 * once loaded, the add-on widgets.
 */
internal class CartLazyColumnContent(
    private val addOnsState: UiState<HomeResponseV2Dto?>?,
    private val onWishListClicked: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onCityChangeClicked: () -> Unit,
    private val pinCode: String,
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
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val rentCartBreakupHeightOffset: MutableState<Int>,
    private val addToCartFromAddOns: (String, Any?, String?) -> Unit,
) : Function1<LazyListScope, Unit> {
    // The lazy list calls this with its scope. It only registers items, and each item's content
    // lambda reads the constructor values when that item is composed.
    override fun invoke(lazyListScope: LazyListScope) {
        val lazyColumn = lazyListScope
        // The header instance is created inside the content lambda, so each composition of the
        // header builds a new one. `with` then makes it the receiver of Content(). As a sticky
        // header, it stays pinned while the later items scroll under it.
        lazyColumn.stickyHeader(content = { with(CartStickyHeader(
            onWishListClicked = onWishListClicked,
            onBackClick = onBackClick,
            onCityChangeClicked = onCityChangeClicked,
            pinCode = pinCode)) { Content() } })
        // The section object is built and at once invoked with the LazyItemScope as `this`. Of the
        // two sections, only the buy section gets buyCartBreakupHeightOffset and the buy modifier
        // listener.
        lazyColumn.item(content = { CartBuySectionItem(cartData = cartData,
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
            appState = appState,
            buyCartBreakupHeightOffset = buyCartBreakupHeightOffset)(this) })
        // This mirrors the buy section, but it gets the rent listener and
        // rentCartBreakupHeightOffset. It gets the same scope under the parameter name
        // coroutineScope.
        lazyColumn.item(content = { CartRentSectionItemContent(cartData = cartData,
            recommendedItems = recommendedItems,
            cartRentItemModifierClickListener = cartRentItemModifierClickListener,
            onVasClick = onVasClick,
            onRemoveOfferClick = onRemoveOfferClick,
            onOffersClick = onOffersClick,
            onReplaceItemClick = onReplaceItemClick,
            coroutineScope = scope,
            cartItemSelectedForRemoval = cartItemSelectedForRemoval,
            sheetState = sheetState,
            selectedBottomSheet = selectedBottomSheet,
            selectedItemAddOns = selectedItemAddOns,
            navController = navController,
            baseContext = baseContext,
            selectedBreakupBottomSheetType = selectedBreakupBottomSheetType,
            rentCartBreakupHeightOffset = rentCartBreakupHeightOffset,
            liquidationOfferContent = liquidationOfferContent,
            appState = appState)(this) })
        // A null state, a loading state or a failed state adds no widget items. The private val
        // lets the smart cast expose data.
        if (addOnsState is UiState.Success) {
            val data = addOnsState.data
            // When either data or its widgets is null, the list is empty and count 0 registers
            // nothing.
            val widgets = data?.widgets ?: emptyList()
            // Each widget becomes one item, and its key and content type are derived from the
            // whole widgets list. For 4 widgets, the rows sit at list positions 3 to 6, and
            // itemContent receives indices 0 to 3 through `it`.
            lazyColumn.items(count = widgets.size,
                key = ItemsIndexedKey(WidgetIndexKey, widgets),
                contentType = ItemsIndexedContentType(widgets),
                itemContent = { ItemsIndexedItem(widgets, addToCartFromAddOns)(this, it) })
        }
    }
}

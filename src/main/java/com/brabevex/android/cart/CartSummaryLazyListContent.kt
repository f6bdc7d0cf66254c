/*
 * Builds the order summary screen as lazy list items in this order: top bar, divider, delivery
 * section, an optional image banner, and the buy/rent section. The class is itself a function of
 * LazyListScope, so an instance can be passed wherever list content is expected. Clicks in the
 * buy/rent section go either to the caller's callbacks or to handler objects. Several of those
 * handlers share one coroutine scope, one sheet state and one selected-sheet state, so whichever
 * path opens a sheet last sets which sheet type is shown.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.OrderSummaryBuyRentSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MutableState fields belong to the caller and are written here: add-ons, the removal target,
 * the selected sheet, the GST checkbox and the GSTIN text. The GST and GSTIN values are read when
 * the buy/rent item composes, so changes made elsewhere show up on the next recomposition.
 */
internal class CartSummaryLazyListContent(
    private val navController: NavController,
    private val orderSummaryData: OrderSummaryScreenData?,
    private val deliveryAddressChangeClick: () -> Unit,
    private val recommendedItems: UiState<Any>,
    private val isGstChecked: MutableState<Boolean>,
    private val gstinInput: MutableState<String>,
    private val summaryRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val summaryBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onOffersClick: (String) -> Unit,
    private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private var selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val baseContext: Context
) : (LazyListScope) -> Unit {

    /**
     * Items appear in the order they are added here, so reordering these calls reorders the
     * screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Each section object is created inside the item and invoked with that item's scope, so a
        // new instance is built whenever the item recomposes.
        lazyListScope.item { OrderSummaryTopBarItem(navController = navController).invoke(this) }

        lazyListScope.item { CartSummaryDivider() }

        lazyListScope.item {
            DeliverySectionItem(
                orderSummaryData = orderSummaryData,
                deliveryAddressChangeClick = deliveryAddressChangeClick
            ).invoke(this)
        }

        // The config value is read once per invoke, so the banner appears only when the URL is
        // non-null and non-blank at the time the list content is built.
        val imageUrl = RemoteConfig.orderSummaryImage.imageUrl
        if (!imageUrl.isNullOrBlank()) {
            lazyListScope.item { CartSummaryImageBanner() }
        }

        lazyListScope.item {
            // If orderSummaryData is null, the item is still added but draws nothing.
            orderSummaryData?.let {
                // Any state other than Success gives null recommendations. For Success, the data
                // is cast to a map from string keys to related-product lists, and null data stays
                // null.
                val recommendedItemsSuccess =
                    (recommendedItems as? UiState.Success)?.data as Map<String, List<RelatedProduct>>?
                OrderSummaryBuyRentSection(
                    data = it,
                    recommendedList = recommendedItemsSuccess,
                    cartRentItemModifierClickListener = summaryRentItemModifierClickListener,
                    cartBuyItemModifierClickListener = summaryBuyItemModifierClickListener,
                    onReplaceItemClick = onReplaceItemClick,
                    onRentOffersClick = OffersRentalClick(onOffersClick),
                    onBuyOffersClick = OffersBuyClick(onOffersClick),
                    onRentVasClick = VasRentClick(onVasClick),
                    onBuyVasClick = VasBuyClick(onVasClick),
                    onRemoveOfferClick = onRemoveOfferClick,
                    onRemoveBuyItemClick = RemoveItemClick(
                        scope = scope,
                        cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet
                    ),
                    onRemoveRentalItemClick = RemoveItemConfirmClick(
                        scope = scope,
                        cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet
                    ),
                    onAddOnsClick = { addOns ->
                        selectedItemAddOns.value = addOns
                        scope.launch {
                            // The sheet type is set before show(), so the add-on content is
                            // already selected when the sheet opens. The add-on list itself is
                            // stored before the coroutine is launched.
                            selectedBottomSheet.value = CartBottomSheetType.Addon
                            // Close any open sheet before showing the add-on sheet
                            if (sheetState.isVisible) sheetState.hide()
                            sheetState.show()
                        }
                    },
                    isChecked = isGstChecked.value,
                    onCheckedChange = { isGstChecked.value = it },
                    gstinInputValue = gstinInput.value,
                    gstinInputChange = GstinInputSetter(gstinInput),
                    onCostBreakupBottomSheetCtaClick = BreakupExplanationSheetClick(
                        scope = scope,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet
                    ),
                    onBreakupToggled = BreakupToggledTracker(baseContext)
                )
            }
        }

    }
}

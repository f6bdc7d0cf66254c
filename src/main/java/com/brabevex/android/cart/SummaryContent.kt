/*
 * Builds the order-summary screen as a modal bottom-sheet layout. The page body comes from
 * CartSummaryColumnContent and the sheet body from CartSummaryBottomSheetContent, and both are
 * created and invoked during each composition. One ModalBottomSheetState drives the sheet's
 * visibility and is handed to the layout and to both bodies. Several MutableState holders are
 * passed to both bodies: the chosen sheet type, the item picked for removal, its add-ons, the
 * GSTIN text, and the GST and consent flags. A write from either side therefore reaches the other
 * on the next recomposition. Callbacks are forwarded untouched, and this class holds no logic of
 * its own.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value is stored only to be forwarded. The MutableState values are shared
 * references, but isProceedButtonEnabled and orderSummaryData are plain values fixed for this
 * instance, so changing them needs a new SummaryContent. orderSummaryData may be null and reaches
 * both bodies unchecked.
 */
class SummaryContent(
    private val sheetState: ModalBottomSheetState,
    private val selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val orderSummaryData: OrderSummaryScreenData?,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val onSummaryBuyRemoveItemClick: (CartGenericItem) -> Unit,
    private val onSummaryRentalRemoveItemClick: (CartGenericItem) -> Unit,
    private val summaryState: UiState<Any>,
    private val scope: CoroutineScope,
    private val onWishlistClick: (CartGenericItem) -> Unit,
    private val autoPayListener: AutoPayEventListener,
    private val baseContext: Context,
    private val gstinInput: MutableState<String>,
    private val isConsentGranted: MutableState<Boolean>,
    private val onProceedClick: (String, Boolean) -> Unit,
    private val isGstChecked: MutableState<Boolean>,
    private val appState: AgoraAppState?,
    private val navController: NavController,
    private val deliveryAddressChangeClick: () -> Unit,
    private val recommendedItems: UiState<Any>,
    private val summaryRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val summaryBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onOffersClick: (String) -> Unit,
    private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val isProceedButtonEnabled: Boolean
) : @Composable () -> Unit {
    // Reads no state value itself; each pass builds fresh child objects from the same stored
    // references.
    @Composable
    override fun invoke() {
        // The box adds no size or padding of its own and pins its single child, the sheet layout,
        // to the top-start corner.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The sheet body is invoked with this, the ColumnScope that sheetContent receives,
            // while the page body takes no receiver. A 0dp elevation and a background of gray8 at
            // 2% alpha leave the sheet nearly transparent, and the scrim dims the page with gray8
            // at 50% alpha while the sheet is shown. Because show and hide on
            // ModalBottomSheetState are suspend functions, the scope passed to both bodies is what
            // allows a click to open or close the sheet.
            ModalBottomSheetLayout(
                sheetContent = {
                    CartSummaryBottomSheetContent(
                        selectedItemAddOns = selectedItemAddOns,
                        orderSummaryData = orderSummaryData,
                        selectedBottomSheet = selectedBottomSheet,
                        cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                        onSummaryBuyRemoveItemClick = onSummaryBuyRemoveItemClick,
                        onSummaryRentalRemoveItemClick = onSummaryRentalRemoveItemClick,
                        summaryState = summaryState,
                        scope = scope,
                        sheetState = sheetState,
                        onWishlistClick = onWishlistClick,
                        autoPayListener = autoPayListener,
                        baseContext = baseContext,
                        gstinInput = gstinInput,
                        isConsentGranted = isConsentGranted,
                        onProceedClick = onProceedClick,
                        isGstChecked = isGstChecked
                    )(this)
                },
                modifier = Modifier,
                sheetState = sheetState,
                sheetElevation = 0.dp,
                sheetBackgroundColor = gray8.copy(alpha = 0.02f),
                scrimColor = gray8.copy(alpha = 0.5f),
                content = {
                    CartSummaryColumnContent(
                        appState = appState,
                        navController = navController,
                        orderSummaryData = orderSummaryData,
                        deliveryAddressChangeClick = deliveryAddressChangeClick,
                        recommendedItems = recommendedItems,
                        isGstChecked = isGstChecked,
                        gstinInput = gstinInput,
                        summaryRentItemModifierClickListener = summaryRentItemModifierClickListener,
                        summaryBuyItemModifierClickListener = summaryBuyItemModifierClickListener,
                        onReplaceItemClick = onReplaceItemClick,
                        onOffersClick = onOffersClick,
                        onVasClick = onVasClick,
                        onRemoveOfferClick = onRemoveOfferClick,
                        scope = scope,
                        cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet,
                        selectedItemAddOns = selectedItemAddOns,
                        baseContext = baseContext,
                        isProceedButtonEnabled = isProceedButtonEnabled,
                        autoPayListener = autoPayListener,
                        isConsentGranted = isConsentGranted,
                        onProceedClick = onProceedClick
                    )()
                }
            )
        }
    }
}

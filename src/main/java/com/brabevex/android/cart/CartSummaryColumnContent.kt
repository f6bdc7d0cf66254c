/*
 * Lays out the cart summary screen as a full-size white column: a scrollable list that fills the
 * free height, with an elevated card under it that holds the order summary and proceed controls.
 * The class keeps every state holder, callback and listener it is built with. When it is invoked
 * as a composable, it splits them between CartSummaryLazyListContent and CartSummaryContent. Both
 * parts receive the same order summary data, GST checkbox and GSTIN state, bottom sheet state,
 * selected sheet type, coroutine scope and context. Because of this, a write to one of those
 * MutableState values from either part recomposes the readers in the other.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own. Every field is fixed at construction and only read in invoke, so
 * callers must build a new instance to pass new plain values. For example, isProceedButtonEnabled
 * is a plain Boolean, not a state holder, so it does not change for the life of an instance.
 * appState may be null and is read only for the WhatsApp consent flag.
 */
internal class CartSummaryColumnContent(
    private val appState: AgoraAppState?,
    private val navController: NavController,
    private val orderSummaryData: OrderSummaryScreenData?,
    private val deliveryAddressChangeClick: () -> Unit,
    private val recommendedItems: UiState<Any>,
    private val isGstChecked: MutableState<Boolean>,
    private val gstinInput: MutableState<String>,
    private val summaryRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val summaryBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onOffersClick: (itemId: String) -> Unit,
    private val onVasClick: (itemId: String, widgetData: VasWidgetData, itemData: CartVasItemData) -> Unit,
    private val onRemoveOfferClick: (itemId: String) -> Unit,
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val baseContext: Context,
    private val isProceedButtonEnabled: Boolean,
    private val autoPayListener: AutoPayEventListener,
    private val isConsentGranted: MutableState<Boolean>,
    private val onProceedClick: (String, Boolean) -> Unit
) {
    /**
     * Declared as an operator so callers render it with call syntax on the instance. Like any
     * composable, it must run inside a composition.
     */
    @Composable
    operator fun invoke() {
        // Children stack from the top with start alignment, so the list comes first and the card
        // sits directly below it.
        Column(
            Modifier
                .fillMaxSize()
                .background(white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight of 1f gives the list only the height left after the card is measured.
            // This keeps the card pinned at the bottom while the items scroll above it. The list
            // body is the object built here, which gets the list-side callbacks and shared state.
            LazyColumn(
                Modifier
                    .weight(1f),
                content = CartSummaryLazyListContent(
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
                    baseContext = baseContext
                )
            )
            // Evaluates to false when any link in the chain is null, for example before a user is
            // loaded. It is read during composition and passed as the previous consent, separate
            // from the isConsentGranted state holder.
            val isWhatsappConsentGiven = appState?.user?.value?.whatsappConsentStatus ?: false
            // Only the top corners are rounded, so the card sits flush against the bottom edge.
            // The 12 dp elevation separates it visually from the list scrolling behind it.
            Card(
                modifier = Modifier,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                elevation = 12.dp,
                content = { CartSummaryContent(
                    orderSummaryData = orderSummaryData,
                    isProceedButtonEnabled = isProceedButtonEnabled,
                    previousWhatsappConsent = isWhatsappConsentGiven,
                    scope = scope,
                    baseContext = baseContext,
                    sheetState = sheetState,
                    selectedBottomSheet = selectedBottomSheet,
                    autoPayListener = autoPayListener,
                    isConsentGranted = isConsentGranted,
                    onProceedClick = onProceedClick,
                    isGstChecked = isGstChecked,
                    gstinInput = gstinInput
                ) }
            )
        }
    }
}

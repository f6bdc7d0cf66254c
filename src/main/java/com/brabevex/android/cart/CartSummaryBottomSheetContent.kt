/*
 * Renders the body of the order summary's modal bottom sheet, picking one sheet from the current
 * value of selectedBottomSheet. The constructor takes the caller's shared MutableState objects,
 * callbacks, coroutine scope and sheet state. Each sheet's buttons are wired to small action
 * objects built from those values, and most of them receive the scope and sheetState so they can
 * act on the sheet. Because selectedBottomSheet is read during composition, it should hold the
 * wanted type when the sheet is shown, or a different sheet is drawn. A 1dp Box is emitted after
 * the sheet in every case.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.pdp.AutoPayConsentBottomSheet
import com.brabevex.android.pdp.AutoPayKnowMoreBottomSheet
import com.brabevex.android.pdp.BreakupExplanation
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MutableState fields belong to the caller, and their current values are read each time invoke
 * composes.
 */
internal class CartSummaryBottomSheetContent(
    private val selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val orderSummaryData: OrderSummaryScreenData?,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val onSummaryBuyRemoveItemClick: (CartGenericItem) -> Unit,
    private val onSummaryRentalRemoveItemClick: (CartGenericItem) -> Unit,
    private val summaryState: UiState<Any?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onWishlistClick: (CartGenericItem) -> Unit,
    private val autoPayListener: AutoPayEventListener,
    private val baseContext: Context,
    private val gstinInput: MutableState<String>,
    private val isConsentGranted: MutableState<Boolean>,
    private val onProceedClick: (String, Boolean) -> Unit,
    private val isGstChecked: MutableState<Boolean>
) {
    /**
     * As an operator, the instance can be called like a function with a ColumnScope, but the body
     * never uses columnScope.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A null value, or any type not listed below, takes the else branch and draws no sheet,
        // leaving only the 1dp Box.
        when (selectedBottomSheet.value) {
            CartBottomSheetType.Addon -> {

                // No add-on sheet is drawn when the list is empty.
                val addOns = selectedItemAddOns.value
                if (addOns.isNotEmpty()) {
                    AddOnsBottomSheet(
                        addons = addOns,
                        onCloseClick = SummaryHideSheetAction(scope, sheetState)
                    )
                }
            }

            // A null at any step of each safe-call chain becomes an empty string, so the sheet is
            // still drawn with a blank title, subtext or description.
            CartBottomSheetType.BreakupExplanation -> {
                BreakupExplanation(
                    title = orderSummaryData?.orderSummaryBreakup?.cartBreakupExplanation?.context?.header
                        ?: "",
                    subText = orderSummaryData?.orderSummaryBreakup?.cartBreakupExplanation?.context?.subText
                        ?: "",
                    description = orderSummaryData?.orderSummaryBreakup?.cartBreakupExplanation?.context?.description
                        ?: "",
                    ctaText = "Ok, understood",
                    context = LocalContext.current,
                    color = minty8,
                    onDismiss = SummaryHideSheetAltAction(scope, sheetState)
                )
            }

            // If no item has been chosen for removal, the value is null and this case draws
            // nothing.
            CartBottomSheetType.RemoveItem -> {
                cartItemSelectedForRemoval.value?.let {
                    // BUY items go to the buy removal callback and RENT items to the rental one.
                    RemoveItemBottomSheet(
                        itemData = it,
                        onRemoveClick = SummaryRemoveItemAction(onSummaryBuyRemoveItemClick, onSummaryRentalRemoveItemClick, summaryState, scope, sheetState),
                        onWishlistClick = SummaryWishlistAction(onSummaryBuyRemoveItemClick, onSummaryRentalRemoveItemClick, onWishlistClick, scope, sheetState),
                        onCloseClick = SheetHideFromPanelAction(scope, sheetState),
                    )
                }
            }

            // When the AutoPay config has no know-more widget, the dto passed to the sheet is
            // null.
            CartBottomSheetType.AutoPayKnowMore -> {
                // The sheet's button logs "Ok Understood" and hides it; turning AutoPay off reports
                // the toggle to the listener.
                AutoPayKnowMoreBottomSheet(
                    dto = orderSummaryData?.uiConfigDto?.autopay?.knowMoreWidget,
                    onAutoPayDisableClick = SummaryToggleSheetAutoPayAction(scope, autoPayListener, sheetState),
                    onDismiss = OkUnderstoodClick(scope, baseContext, sheetState)
                )
            }

            // When the AutoPay config has no consent widget, the dto passed to the sheet is null.
            CartBottomSheetType.AutoPayConsent -> {
                // Start AutoPay enables it and proceeds with the consent and GSTIN; Not now
                // proceeds without AutoPay.
                AutoPayConsentBottomSheet(
                    dto = orderSummaryData?.uiConfigDto?.autopay?.autopayConsentWidget,
                    onEnableClick = StartAutopayClick(scope, autoPayListener, gstinInput, baseContext, sheetState, isConsentGranted),
                    onDismiss = NotNowClick(scope, onProceedClick, isGstChecked, gstinInput, baseContext, sheetState, isConsentGranted)
                )
            }

            else -> {}
        }

        // Emitted after the when in every branch, so the column always holds at least this 1dp
        // item.
        Box(modifier = Modifier.Companion.size(1.dp))
    }
}

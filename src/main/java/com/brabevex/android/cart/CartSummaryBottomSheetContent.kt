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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the cart summary bottom sheet's body for whichever CartBottomSheetType is selected.
 * Actions write back to the shared state holders and hide the sheet through scope.
 */
private class CartSummaryBottomSheetContent(
    private val selectedItemAddOns: Ref.ObjectRef<MutableState<List<CartAddOnItem?>>?>,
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
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // A null or unlisted sheet type draws nothing here, so only the trailing 1dp box is
        // emitted.
        when (selectedBottomSheet.value) {
            CartBottomSheetType.Addon -> {

                // Either the Ref's element or its list may be null. No add-on sheet is drawn when
                // there is no list or it is empty.
                val addOns = selectedItemAddOns.element?.value
                if (!addOns.isNullOrEmpty()) {
                    // A list holding only nulls passes the emptiness check and reaches the sheet
                    // as an empty list.
                    val nonNullList: List<CartAddOnItem> =
                        addOns?.filterNotNull() ?: emptyList()
                    AddOnsBottomSheet(
                        addOnItems = nonNullList,
                        dismissAction = {
                            scope.launch { sheetState.hide() }
                        }
                    )
                }
            }

            CartBottomSheetType.BreakupExplanation -> {
                // Missing header, subText or description text falls back to an empty string rather
                // than skipping the sheet.
                BreakupExplanation(
                    title = orderSummaryData?.orderSummaryBreakup?.cartBreakupExplanation?.context?.header
                        ?: "",
                    subText = orderSummaryData?.orderSummaryBreakup?.cartBreakupExplanation?.context?.subText
                        ?: "",
                    breakupExplanationInfo = orderSummaryData?.orderSummaryBreakup?.cartBreakupExplanation?.context?.description
                        ?: "",
                    buttonText = "Ok, understood",
                    context = LocalContext.current,
                    fillColorButton = minty8,
                    dismissAction = {
                        scope.launch { sheetState.hide() }
                    }
                )
            }

            CartBottomSheetType.RemoveItem -> {
                // With no item chosen for removal, this branch draws nothing.
                cartItemSelectedForRemoval.value?.let {
                    // SUBSCRIPTION items go to the rental removal callback and every other type
                    // goes to the buy removal one. Neither this action nor the wishlist action
                    // hides the sheet.
                    RemoveItemBottomSheet(
                        cartItem = it,
                        removeAndBuyNewAction = {
                            if (it.type== CartGenericItem.ItemType.SUBSCRIPTION)
                                onSummaryRentalRemoveItemClick(it)
                            else
                                onSummaryBuyRemoveItemClick(it)
                                                },
                        moveToWishlistAction = {
                            onWishlistClick(it)
                        },
                        dismissAction =   {
                            scope.launch { sheetState.hide() }
                        },
                    )
                }
            }

            CartBottomSheetType.AutoPayKnowMore -> {
                // Only dismissal reports Dismissed to the listener. Proceed just hides the sheet.
                AutoPayKnowMoreBottomSheet(
                    autoPayKnowMoreData = orderSummaryData?.uiConfigDto?.autopay?.knowMoreWidget,
                    dismissAction = {
                        autoPayListener(AutoPayDialogEventUiModel.Dismissed)
                        scope.launch { sheetState.hide() }
                    },
                    proceedAction = {
                        scope.launch {
                            sheetState.hide()
                        }
                    }
                )
            }

            CartBottomSheetType.AutoPayConsent -> {
                // Both exits clear the GSTIN text and consent flag so the next opening starts
                // blank. Proceed reads gstinInput before clearing it, so that order must stay.
                AutoPayConsentBottomSheet(
                    autopayConsentWidgetDto = orderSummaryData?.uiConfigDto?.autopay?.autopayConsentWidget,
                    dismissAction = {
                        autoPayListener(AutoPayDialogEventUiModel.Dismissed)
                        gstinInput.value = ""
                        isConsentGranted.value = false
                        scope.launch { sheetState.hide() }
                    },
                    dialogActionListener = {
                        onProceedClick(gstinInput.value, isGstChecked.value)
                        isConsentGranted.value=false
                        gstinInput.value = ""
                        scope.launch { sheetState.hide() }
                    }
                )
            }

            else -> {}
        }

        // Ensures the sheet always has some content, even when no branch above draws anything.
        Box(modifier = Modifier.Companion.size(1.dp))
    }
}

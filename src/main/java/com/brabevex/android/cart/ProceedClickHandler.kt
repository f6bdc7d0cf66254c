/*
 * Decides what the proceed button does. Users eligible for autopay whose isAutopaySelected is
 * exactly false get the consent sheet and a consent-opened event. Everyone else goes straight to
 * onProceedClick with the GSTIN and the current consent flag. The sheet type and consent state are
 * shared through the MutableState fields with the sheet helpers and ConsentGrantedChangeHandler.
 */
package com.brabevex.android.cart

import android.content.Context

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.events.Events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProceedClickHandler(
    private val orderSummaryData: OrderSummaryScreenData?,
    private val scope: CoroutineScope,
    private val baseContext: Context,
    private val onProceedClick: (String, Boolean) -> Unit,
    private val isGstChecked: MutableState<Boolean>,
    private val gstinInput: MutableState<String>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheetDelegate: MutableState<CartBottomSheetType?>,
    private val isConsentGrantedDelegate: MutableState<Boolean>,
) : (String) -> Unit {
    /**
     * A null orderSummaryData or null autopay flags make the check false, so those users proceed
     * directly.
     */
    override fun invoke(it: String) {
        // Eligible users who have not chosen autopay see the consent sheet before proceeding
        if (orderSummaryData?.isEligibleForAutopay == true && orderSummaryData.isAutopaySelected == false) {
            scope.launch {
                ShowAutoPayConsentSheet(sheetState, selectedBottomSheetDelegate).invoke()
            }
            Events.sendEvent(
                context = baseContext,
                screenName = "Order Summary",
                eventName = "Autopay_ACQ: Consent screen opened",
                attributes = hashMapOf<String, Any?>(),
            )
        } else {
            // If the GST box is unchecked, the typed GSTIN is dropped and an empty string is
            // passed instead.
            onProceedClick(if (isGstChecked.value) gstinInput.value else "", isConsentGrantedDelegate.value)
        }
    }
}

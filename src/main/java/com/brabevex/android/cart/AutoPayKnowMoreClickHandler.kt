/*
 * Handles a tap on the autopay "know more" link. It launches a coroutine in the given scope that
 * selects the know-more sheet and toggles the bottom sheet. It then logs an analytics event with
 * the cart total.
 */
package com.brabevex.android.cart

import android.content.Context

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.events.Events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AutoPayKnowMoreClickHandler(
    private val scope: CoroutineScope,
    private val baseContext: Context,
    private val orderSummaryData: OrderSummaryScreenData,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheetDelegate: MutableState<CartBottomSheetType?>,
) : () -> Unit {
    override fun invoke() {
        // The sheet's show and hide calls suspend, so they run in scope. The event below is sent
        // as soon as launch returns, without waiting for the sheet animation.
        scope.launch {
            ShowAutoPayKnowMoreSheet(sheetState, selectedBottomSheetDelegate).invoke()
        }
        Events.sendEvent(
            context = baseContext,
            screenName = "Order Summary",
            eventName = "Autopay_ACQ: Know More OSP",
            attributes = hashMapOf<String, Any?>(
                "cart_value" to orderSummaryData.totalPrice?.value,
            ),
        )
    }
}

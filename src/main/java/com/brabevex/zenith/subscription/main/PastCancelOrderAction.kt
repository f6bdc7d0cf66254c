/*
 * Builds the cancel tap handler for a past order. It logs the tap, saves the order's id and action
 * type to the caller's state, and shows the modal sheet, or hides it if it is already open.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.zenith.network.subscription.OrderRequestsPendingOrderDto
import com.brabevex.zenith.helper.EventHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nothing but the event log happens when dto or its id is null.
 */
fun pastCancelOrderAction(
    dto: OrderRequestsPendingOrderDto?,
    scope: CoroutineScope,
    cancelOrderId: MutableState<Int?>,
    userActionType: MutableState<String?>,
    sheetState: ModalBottomSheetState
): () -> Unit = {
    EventHelper.cancelOrderTapped()
    dto?.id?.let { id ->
        cancelOrderId.value = id
        // This is set together with the id so the sheet reads a matching pair. The value is null
        // when the dto has no action type.
        userActionType.value = dto.userActionType
        // Toggle the bottom sheet
        scope.launch {
            // Both sheet calls suspend, so they need the scope. The hide-or-show choice uses the
            // visibility at the moment the coroutine runs.
            if (sheetState.isVisible)
                sheetState.hide()
            else sheetState.show()
        }
    }
}

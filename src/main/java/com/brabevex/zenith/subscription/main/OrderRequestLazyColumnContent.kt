/*
 * Builds the lazy list for the order-request screen: a top spacer, then a pending header and its
 * cards, then a past header and its cards. Orders are read only when the state is UiState.Success.
 * Any other state passes null to the headers and leaves both card lists empty. A detail tap sends
 * the order id to onDetailsClick. A cancel tap writes the order id and action type into the shared
 * MutableStates and then opens the bottom sheet, so the sheet can read which order and action it
 * serves.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.subscription.OrdersRequestsResponse
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OrderRequestLazyColumnContent(
    private val orderRequestStateData: State<UiState<OrdersRequestsResponse>>,
    private val onDetailsClick: Function1<Int,Unit>,
    private val scope:CoroutineScope,
    private val cancelOrderId:MutableState<Int?>,
    private val userActionType:MutableState<String?>,
    private val sheetState:ModalBottomSheetState,
) : Function1<LazyListScope,Unit> {
    override operator fun invoke(lazyColumn: LazyListScope) {
        // Reading value here ties the content to the current state; any state other than Success
        // gives null.
        val data = (orderRequestStateData.value as? UiState.Success<OrdersRequestsResponse>)?.data

        lazyColumn.item {
            Spacer(modifier = Modifier.height(8.dp))
        }


        // This header item is emitted even when data is null, and it receives null in that case.
        lazyColumn.item {
            OrderRequestPendingHeader(data)
        }

        // Null data gives an empty list, so only the spacer and headers remain; contentType
        // returning null puts every card under the same type.
        lazyColumn.items(
            data?.pendingOrders ?: emptyList(),
            contentType = { null }
        ) { dto ->
            if (dto != null) {
                // Delivery and pickup counts stay null, not zero, when those lists are absent, and
                // the card receives them as they are.
                val title = dto.title
                val date = dto.displayPlaceOnDate
                val status = dto.displayStatus
                val deliveryCount = dto.delivery?.size
                val pickupCount = dto.pickup?.size

                // Details is always enabled; an order without an id reports -1 to onDetailsClick.
                OrderRequestCard(
                    title = title,
                    date = date,
                    status = status,
                    deliveryCount = deliveryCount,
                    pickupCount = pickupCount,
                    detailEnabled = true,
                    detailLabel = "Details",
                    onDetailsClick = { onDetailsClick(dto.id ?: -1) },
                    cancelEnabled = dto.cancellable?:false,
                    cancelLabel = "Cancel",
                    cancellable = dto.cancellable?:false,
                    onCancelClick = {
                        if (dto.cancellable == true) {
                            // A cancellable order with no id leaves the click lambda here, so no
                            // state changes and the sheet stays hidden.
                            val orderId = dto.id ?: return@OrderRequestCard
                            // show() suspends, so it runs in scope; the id and action are set
                            // first so they are already in place when the sheet opens.
                            scope.launch {
                                cancelOrderId.value = orderId
                                userActionType.value = USER_ACTION_CANCEL
                                sheetState.show()
                            }
                        }
                    },
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }

        // The past header follows all pending cards and also receives null when data is missing.
        lazyColumn.item {
            OrderRequestPastHeader(data)
        }

        // Past cards, like pending cards, always enable Details.
        lazyColumn.items(
            data?.pastOrders ?: emptyList(),
            contentType = { null }
        ) { dto ->
            if (dto != null) {
                val title = dto.title
                val date = dto.displayPlaceOnDate
                val status = dto.displayStatus
                val deliveryCount = dto.delivery?.size
                val pickupCount = dto.pickup?.size

                // The setup matches the pending cards, so a past order marked cancellable can
                // still open the cancel sheet.
                OrderRequestCard(
                    title = title,
                    date = date,
                    status = status,
                    deliveryCount = deliveryCount,
                    pickupCount = pickupCount,
                    detailEnabled = true,
                    detailLabel = "Details",
                    onDetailsClick = { onDetailsClick(dto.id ?: -1) },
                    cancelEnabled = dto.cancellable?:false,
                    cancelLabel = "Cancel",
                    cancellable = dto.cancellable?:false,
                    onCancelClick = {
                        if (dto.cancellable == true) {
                            // As in the pending list, a null id exits the click lambda without
                            // launching.
                            val orderId = dto.id ?: return@OrderRequestCard
                            scope.launch {
                                cancelOrderId.value = orderId
                                userActionType.value = USER_ACTION_CANCEL
                                sheetState.show()
                            }
                        }
                    },
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }

    }
}

/*
 * Builds the lazy-list content for one order's details screen: it finds the order with the given
 * id among the past and pending orders in the order-requests state, then emits rows for the order
 * id, a card with title, status, placed-on date and incoming and outgoing product lists, and a
 * delivery-address card. Product rows are resolved against the subscription state through
 * itemsPair and itemOf, so they appear only once both states are Success. Both states are read
 * each time the returned lambda runs, not when this function is called.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.zenith.network.subscription.OrderRequestsDeliveryDto
import com.brabevex.android.zenith.network.subscription.OrderRequestsPendingOrderDto
import com.brabevex.android.zenith.network.subscription.OrdersRequestsResponse
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData
import com.brabevex.zenith.ui.UiState

internal fun OrderDetailsLazyColumnContent(
    orderRequestStateData: State<UiState<OrdersRequestsResponse>?>,
    id: Int,
    subsData: State<UiState<SubscriptionResponse>?>,
    onProductClick: (SubscriptionProductDetailScreenData) -> Unit,
): LazyListScope.() -> Unit {
    return {
        // If the orders state is null or not Success, both lists are empty, no order is found and
        // every value shown below becomes null.
        val pastOrdersData =
            (orderRequestStateData.value as? UiState.Success)?.data?.pastOrders.orEmpty()
        val pendingOrdersData =
            (orderRequestStateData.value as? UiState.Success)?.data?.pendingOrders.orEmpty()
        // Past orders come first, so when an id occurs in both lists the past entry is the one
        // found; null elements never match.
        val rawOrders = pastOrdersData + pendingOrdersData
        val orderToBeDisplayed = rawOrders.firstOrNull { it?.id == id }

        item(content = `ComposableSingletons$OrderDetailsScreenKt`.lambda_1)

        item { OrderIdText(orderDetails = orderToBeDisplayed) }

        item {
            val title = orderToBeDisplayed?.title
            val status = orderToBeDisplayed?.displayStatus
            val displayPlaceOnDate = orderToBeDisplayed?.displayPlaceOnDate
            val incomingProducts = itemsPair(
                "Incoming Product", orderToBeDisplayed?.delivery, subsData
            )
            val outgoingProducts = itemsPair(
                "Outgoing Product", orderToBeDisplayed?.pickup, subsData
            )
            // Keyed on both inputs, so each handler is rebuilt only when the state object or the
            // callback changes.
            val productClick = remember(subsData, onProductClick) { OrderItemClickHandler(subsData, onProductClick) }
            val buttonClick = remember(subsData, onProductClick) { OrderItemProductClickHandler(subsData, onProductClick) }
            OrderDetailsCard(
                mainText = title,
                orderStatus = status,
                subText = "Placed On:",
                subTextValue = displayPlaceOnDate,
                productsListOne = incomingProducts,
                productsListTwo = outgoingProducts,
                onProductOneClick = productClick,
                onProductTwoClick = buttonClick,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }

        item {
            val address = orderToBeDisplayed?.address
            OrderDeliveryCard(
                mainText = "Delivery Address",
                name = address?.name,
                address = address?.address,
                pincode = address?.pincode?.toString(),
                phoneNumber = address?.contactNo,
            )
        }
    }
}

private fun itemsPair(
    prefix: String,
    items: List<OrderRequestsDeliveryDto?>?,
    subsData: State<UiState<SubscriptionResponse>?>?
): Pair<String, List<OrderItemData>?>? {
    // A null or empty list yields null rather than a titled empty section.
    if (items.isNullOrEmpty()) return null
    val size = items.size
    // For example, two deliveries give "Incoming Products (2):" and one gives "Incoming Product
    // (1):".
    val suffix = if (size == 1) "" else "s"
    val title = "$prefix$suffix ($size):"
    // Unresolved entries are left out of the list; the count in the title is that of the order.
    return title to items.mapNotNull { itemOf(it, subsData) }
}

private fun itemOf(
    dto: OrderRequestsDeliveryDto?,
    subsData: State<UiState<SubscriptionResponse>?>?

): OrderItemData? {
    // An entry with no product id, or any entry while the subscription state is not Success, gives
    // null and is dropped by the caller's mapNotNull.
    val productId = dto?.subscriptionProductId ?: return null
    val subsDataResponse = (subsData?.value as? UiState.Success)?.data ?: return null
    return subsDataResponse.toOrderItemData(productId)
}

/*
 * Builds the order details screen, a scaffold with a back action whose body is a lazy list drawn
 * from the view model's order requests and subscription LiveData, plus two lookups that find one
 * product by id in a subscription. OrderDetailsScreen logs a page-open event, then wraps
 * OrderDetailsContent in ZenithScaffold and ZenithTheme. OrderDetailsContent observes both
 * LiveData sources and passes the states, the id and the product-click callback to
 * OrderDetailsLazyColumnContent. Both extension functions search only the first subscription plan
 * and return the first matching product, or null.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData
import com.brabevex.zenith.subscription.manage.components.SubscriptionLogisticStatusType
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

@Composable
fun OrderDetailsScreen(
    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any) -> Unit,
    onBackClick: () -> Unit,
    onProductClick: (SubscriptionProductDetailScreenData) -> Unit,
    id: Int,
    modifier: Modifier = Modifier,
) {
    // The Unit key keeps the event from firing again on recomposition, so it is logged once each
    // time the screen enters composition.
    LaunchedEffect(key1 = Unit) {
        EventHelper.orderDetailsPageOpened()
    }
    // Only the back action is forwarded; title and chat taps do nothing, and the chat icon is
    // hidden by the scaffold call below.
    val listener = object : ScaffoldListener {
        override fun onBackClick() = onBackClick.invoke()
        override fun onTitleClick() {}
        override fun onChatClick() {}
    }
    ZenithScaffold(listener, currentCityName = ZenState.pincode.value.toString(), shouldShowChatIcon = false) {
        ZenithTheme {
            OrderDetailsContent(viewModel, modifier, id, onProductClick)
        }
    }
}

/**
 * Order details body: the order picked from the loaded order requests, with its products and
 * delivery address, drawn from the order requests and subscription already in the view model.
 */
@Composable
private fun OrderDetailsContent(
    viewModel: SubscriptionViewModel,
    modifier: Modifier,
    id: Int,
    onProductClick: (SubscriptionProductDetailScreenData) -> Unit
) {
    // Each state holds null until its LiveData has a value, and a new emission recomposes the
    // list.
    val orderRequestStateData = viewModel.orderRequestsData.observeAsState()
    val subsData = viewModel.subscription.observeAsState()
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(horizontal = 24.dp),
        content = OrderDetailsLazyColumnContent(orderRequestStateData, id, subsData, onProductClick)
    )
}

/**
 * The return inside forEach and let exits the whole function at the first hit. For example, if the
 * first plan holds groups A with item ids 3 and 5 and B with id 5, a search for 5 returns A's
 * item. Missing plans, empty lists or no match give null. The id is compared with product item
 * ids.
 */
fun SubscriptionResponse.toOrderItemData(subscriptionId: Int): OrderItemData? {

    subscriptionPlans?.getOrNull(0)?.subscriptionProducts?.forEach { product ->
        product?.products?.find { it?.id == subscriptionId }
            ?.let { item ->
                return OrderItemData(
                    id = item.id,
                    item = item.name,
                    itemImageUrl = item.imageUrl
                )
            }
    }
    return null
}

/**
 * Same search as above, but the result keeps the whole item together with the logistic status of
 * the group it was found in. A null status is replaced by a fixed text before it is parsed.
 */
fun SubscriptionResponse.toSubscriptionProductDetailScreenData(productItemId: Int): SubscriptionProductDetailScreenData? {
    subscriptionPlans?.getOrNull(0)?.subscriptionProducts?.forEach { product ->
        product?.products?.find { it?.id == productItemId }
            ?.let { item ->
                return SubscriptionProductDetailScreenData(
                    item = item,
                    status = SubscriptionLogisticStatusType.fromString(
                        product.logisticStatus ?: ":)"
                    ),
                    statusDisplay = product.logisticStatusDisplay

                )
            }
    }
    return null
}

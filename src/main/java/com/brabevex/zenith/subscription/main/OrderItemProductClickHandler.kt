/*
 * Maps a tapped order item to product detail data through the loaded subscription and passes that
 * data to onProductClick.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.runtime.State
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData
import com.brabevex.zenith.ui.UiState

internal class OrderItemProductClickHandler(
    private val subsData: State<UiState<SubscriptionResponse>?>?,
    private val onProductClick: (SubscriptionProductDetailScreenData) -> Unit,
) : (OrderItemData) -> Unit {
    /**
     * The call does nothing unless the item has an id, the state is Success and the first plan
     * contains a product with that id.
     */
    override fun invoke(it: OrderItemData) = it.id?.let {
        (subsData?.value as? UiState.Success<SubscriptionResponse>)
            ?.data
            ?.toSubscriptionProductDetailScreenData(it)
            ?.let(onProductClick)
    } ?: Unit
}

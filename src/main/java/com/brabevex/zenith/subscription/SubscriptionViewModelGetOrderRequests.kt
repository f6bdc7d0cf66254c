/*
 * Fetches the order requests for a plan, wraps them in a UI state, and posts either success or an
 * error along with a generic message.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.UiState

internal suspend fun SubscriptionViewModel.getOrderRequests(
    dataSource: SubscriptionDataSource,
    planId: Int
) {
    val response = dataSource.getOrderRequests(planId)

    // Success with null data, or any status other than these two, posts nothing.
    if (response.status == Status.SUCCESS && response.data != null) {
        _orderRequestsData.postValue(UiState.Success(response.data))
    } else if (response.status == Status.ERROR) {
        _orderRequestsData.postValue(UiState.Error(response.statusCode, response.message))
        _errorMessage.postValue("Something went wrong")
    }
}

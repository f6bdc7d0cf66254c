/*
 * Fetches cancellation screen content for an event name and posts it to the cancellation screen
 * state, or posts an error state with a generic message.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.UiState

suspend fun SubscriptionViewModel.getCancellationScreenData(
    subscriptionDataSource: SubscriptionDataSource,
    eventName: String
) {
    val data = subscriptionDataSource.getCancellationScreenData(eventName)
    // A success with null data posts nothing, so the previous state stays in place.
    if (data.status == Status.SUCCESS && data.data != null) {
        _cancellationScreenData.postValue(UiState.Success(data.data))
    } else if (data.status == Status.ERROR) {
        _cancellationScreenData.postValue(UiState.Error(data.statusCode, data.message))
        _errorMessage.postValue("Something went wrong")
    }
}

/*
 * Cancels a swap, return, replacement or plain order request, chosen by a type string. It then
 * publishes a Boolean success or an error state and calls the matching callback on the main
 * dispatcher.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubscriptionViewModel.cancelOrderRequest(
    type: String,
    dataSource: SubscriptionDataSource,
    id: String,
    onSuccess: () -> Unit,
    onError: (message: String) -> Unit,
) {
    // An unrecognised type, such as "EXCHANGE", makes no network call and is handled through the
    // error branch.
    val data = when (type) {
        "SWAP" -> dataSource.postCancelSwapOrderRequests(id)
        "RETURN" -> dataSource.postCancelReturnsOrderRequests(id)
        "REPLACEMENT" -> dataSource.postCancelReplacementOrderRequests(id)
        "ORDER" -> dataSource.postCancelOrderRequests(id)
        else -> DataWrapper(Status.ERROR, null)
    }

    // Unlike the other calls here, success does not require non-null data, and the posted value is
    // always true.
    if (data.status == Status.SUCCESS) {
        _cancelOrderRequestData.postValue(UiState.Success(true))
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    } else if (data.status == Status.ERROR) {
        // The user-facing message is left to the generic error text and the onError callback.
        _cancelOrderRequestData.postValue(UiState.Error(data.statusCode, data.message))

        _errorMessage.postValue("Something went wrong")
        withContext(Dispatchers.Main) {
            onError.invoke(data.message)
        }
    }
}

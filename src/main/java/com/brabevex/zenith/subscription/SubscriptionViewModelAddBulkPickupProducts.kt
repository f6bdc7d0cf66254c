/*
 * Sends a bulk pickup request through the data source and publishes the result to the bulk pickup
 * state. On success it also runs the caller's callback on the main dispatcher. On error it
 * publishes the error state and a generic message.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.android.zenith.network.subscription.SubscriptionDiyProductsBody
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubscriptionViewModel.addBulkPickupProducts(
    subscriptionDataSource: SubscriptionDataSource,
    body: SubscriptionDiyProductsBody,
    onSuccess: () -> Unit,
) {
    val data = subscriptionDataSource.postBulkAddPickup(body)
    // A success with null data matches neither branch, so nothing is posted and onSuccess is not
    // called.
    if (data.status == Status.SUCCESS && data.data != null) {
        _bulkPickupProductsData.postValue(UiState.Success(data.data))
        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    } else if (data.status == Status.ERROR) {
        _bulkPickupProductsData.postValue(UiState.Error(data.statusCode, data.message))
        _errorMessage.postValue("Something went wrong")
    }
}

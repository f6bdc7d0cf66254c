/*
 * Sends a cancellation for one subscription, with the chosen enrichments and delivery address id
 * as a JSON body, and posts the converted response to the view model's cancellation stream. On
 * error it also posts a generic message to the shared error stream.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.toUiState

internal class PostCancellationBlock(
    private val dataSource: SubscriptionDataSource,
    private val subscriptionId: Int,
    private val enrichments: List<String>,
    private val deliveryAddressId: Int,
    private val viewModel: SubscriptionViewModel,
) {
    suspend fun run() {
        val params = Util.createJsonRequestBody(
            "enrichments" to enrichments,
            "deliveryAddressId" to deliveryAddressId
        )
        val dataWrapper = dataSource.postCancellation(subscriptionId, params)
        // A SUCCESS whose data is null falls through both branches, so nothing is posted and
        // observers see no change.
        if (dataWrapper.status == Status.SUCCESS && dataWrapper.data != null) {
            viewModel._postCancellationResponse.postValue(dataWrapper.toUiState())
        } else if (dataWrapper.status == Status.ERROR) {
            viewModel._postCancellationResponse.postValue(dataWrapper.toUiState())
            viewModel._errorMessage.postValue("Something went wrong")
        }
    }
}

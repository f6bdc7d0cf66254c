/*
 * Moves a subscription plan to a delivery address by sending the address id in a JSON body, then
 * publishes the outcome to the view model and calls the success or error callback. The view model
 * state is posted first and the callback runs afterwards on the main dispatcher, and the block
 * suspends until that callback returns.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CatalogueViewModelModifySubscriptionBlock(
    private val dataSource: CatalogueDataSource,
    private val subscriptionPlanId: Int,
    private val addressId: Int,
    private val viewModel: CatalogueViewModel,
    private val onSuccess: () -> Unit,
    
    private val onError: (String) -> Unit
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The plan id is sent as text, so plan 12 becomes "12".
        val modifySubscriptionResponse = dataSource.modifySubscription(
            subscriptionPlanId.toString(),
            Util.createJsonRequestBody(
                "deliveryAddressId" to addressId
            )
        )

        when (modifySubscriptionResponse) {
            is DataWrapper -> when {
                // A success with null data, or any other status, posts nothing and invokes neither
                // callback.
                modifySubscriptionResponse.status == Status.SUCCESS &&
                        modifySubscriptionResponse.data != null -> {
                    viewModel._modifySubscriptionData.postValue(UiState.Success(modifySubscriptionResponse.data))
                    
                    // Callbacks are delivered on the main thread
                    withContext(Dispatchers.Main) { onSuccess() }
                }

                modifySubscriptionResponse.status == Status.ERROR -> {

                    viewModel._modifySubscriptionData.postValue(
                        UiState.Error(
                            code = modifySubscriptionResponse.statusCode,
                            message = modifySubscriptionResponse.message
                        )
                    )
                    viewModel._errorMessage.postValue("Something went wrong")
                    
                    // The callback receives the server message, not the generic text posted just
                    // before.
                    withContext(Dispatchers.Main) { onError(modifySubscriptionResponse.message) }
                }
            }
        }
    }
}

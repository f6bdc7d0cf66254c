/*
 * Fetches the cart for a city, pincode and plan and posts it as UI state, then runs the caller's
 * callback on success; on error it posts an error state and a generic message.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.toUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SubscriptionViewModel.getCart(
    subscriptionDataSource: SubscriptionDataSource,
    cityId: String,
    pincode: String,
    cityPlanId: String,
    subscriptionPlanId: Int?,
    excludeVas: Boolean?,
    onSuccess: () -> Unit
) {
    // A plan id of -1 is sent as no plan id at all
    val subscriptionId = if (subscriptionPlanId != null && subscriptionPlanId != -1) {
        // For example, 42 is sent as "42", while null or -1 becomes null.
        subscriptionPlanId.toString()
    } else null

    val response = subscriptionDataSource.getCart(
        cityId,
        pincode,
        cityPlanId,
        subscriptionId,
        excludeVas
    )

    // Success with null data posts nothing and skips onSuccess.
    if (response.status == Status.SUCCESS && response.data != null) {
        _cartData.postValue(response.toUiState())
        // The callback runs on the main dispatcher, after the cart has been posted.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    } else if (response.status == Status.ERROR) {
        _cartData.postValue(UiState.Error(response.statusCode, response.message))
        _errorMessage.postValue("Something went wrong")
    }
}

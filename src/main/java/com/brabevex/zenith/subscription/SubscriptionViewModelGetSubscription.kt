/*
 * Loads the subscriptions and posts them as UI state; on success it passes the first plan's
 * delivery address id and plan id to the caller, and on error it posts a generic message.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.toUiState

internal suspend fun SubscriptionViewModel.getSubscription(
    ds: SubscriptionDataSource,
    onSubscriptionSuccess: (Int?, Int?) -> Unit
) {
    val data = ds.getSubscriptions()

    if (data.status == Status.SUCCESS) {
        _subscription.postValue(data.toUiState())
        // An empty or missing plan list gives nulls here, and the callback still runs with (null,
        // null).
        val addressId = data.data?.subscriptionPlans?.getOrNull(0)?.deliveryAddressId
        val subscriptionPlanId = data.data?.subscriptionPlans?.getOrNull(0)?.subscriptionPlanId
        onSubscriptionSuccess(addressId, subscriptionPlanId)
    } else if (data.status == Status.ERROR) {
        _errorMessage.postValue("Something went wrong")
        _subscription.postValue(data.toUiState())
    }
}

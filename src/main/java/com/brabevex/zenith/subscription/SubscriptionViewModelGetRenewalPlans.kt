/*
 * Fetches the renewal plans for a plan id and posts the converted response as UI state, adding a
 * generic message on error.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.toUiState

internal suspend fun SubscriptionViewModel.getRenewalPlans(
    subscriptionDataSource: SubscriptionDataSource,
    planId: Int
) {
    val response = subscriptionDataSource.getRenewalPlans(planId)

    // Success without data is skipped, so the previous state stays in place.
    if (response.status == Status.SUCCESS && response.data != null) {
        _renewalPlansData.postValue(response.toUiState())

    } else if (response.status == Status.ERROR) {
        _renewalPlansData.postValue(response.toUiState())
        _errorMessage.postValue("Something went wrong")
    }
}

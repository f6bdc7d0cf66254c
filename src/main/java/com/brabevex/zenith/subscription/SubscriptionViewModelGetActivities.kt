/*
 * Loads visits and posts them to the activities state through toUiState, adding a generic error
 * message on failure.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.toUiState

suspend fun SubscriptionViewModel.getActivities(ds: SubscriptionDataSource) {
    val data = ds.getVisits()
    // Statuses other than success or error post nothing.
    if (data.status == Status.SUCCESS) {
        _activities.postValue(data.toUiState())
    } else if (data.status == Status.ERROR) {
        _errorMessage.postValue("Something went wrong")
        _activities.postValue(data.toUiState())
    }
}

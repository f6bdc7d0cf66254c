/*
 * Loads the slots for a visit and posts the converted response, with a generic message on error.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.toUiState

internal suspend fun SubscriptionViewModel.getSlots(
    ds: SubscriptionDataSource,
    visitId: String,
) {
    val data = ds.getSlots(
        visitId
    )

    // Success is posted here even if its data is null.
    if (data.status == Status.SUCCESS) {
        _slots.postValue(data.toUiState())
    } else if (data.status == Status.ERROR) {
        _errorMessage.postValue("Something went wrong")
        _slots.postValue(data.toUiState())
    }
}

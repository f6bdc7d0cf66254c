/*
 * Loads one delivery address by id and posts its data on success, or posts a generic error message
 * on failure.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource

internal suspend fun SubscriptionViewModel.getDeliveryAddress(
    ds: SubscriptionDataSource,
    addressId: String,
) {
    val data = ds.getDeliveryAddress(
        addressId
    )

    if (data.status == Status.SUCCESS) {
        // The data is posted even when it is null.
        _deliveryAddress.postValue(data.data)
    } else if (data.status == Status.ERROR) _errorMessage.postValue("Something went wrong")
}

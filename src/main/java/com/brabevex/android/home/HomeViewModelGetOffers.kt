/*
 * Fetches offers for the given city, pincode and context, logs the raw result, and posts its
 * payload to _offerData.
 */
package com.brabevex.android.home

import android.util.Log
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status

suspend fun HomeViewModel.loadOffers(
    homeDataSource: HomeNetworkDataSource,
    cityId: String,
    pincode: String,
    context: String
) {
    val data = homeDataSource.getOffers(cityId, pincode, context)
    Log.d("Home", data.toString())
    // Failures post nothing, so observers keep their last value.
    if(data.status == Status.SUCCESS)
        this._offerData.postValue(data.data)
}

/*
 * Fetches a listing from a URL into the _listingData that loadListing also fills, then clears
 * _isLoading.
 */
package com.brabevex.android.home

import android.util.Log
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status

internal suspend fun HomeViewModel.loadListingUrl(dataSource: HomeNetworkDataSource,url: String) {
    val listingResponse = dataSource.getListingFromUrl(url)
    Log.d(HomeViewModel.TAG, listingResponse.toString())
    if (listingResponse.status == Status.SUCCESS) {
        _listingData.postValue(listingResponse.data)
    }
    // Reached on failure too, when _listingData is left unchanged.
    _isLoading.postValue(false)
}

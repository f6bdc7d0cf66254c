/*
 * Fetches a listing by collection type or search query, posts it to _listingData on success, then
 * clears _isLoading either way.
 */
package com.brabevex.android.home

import android.util.Log
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.network.util.Status

internal suspend fun HomeViewModel.loadListing(
    dataSource: HomeNetworkDataSource,
    collectionType: String?,
    searchQuery : String?,
    logSearchEvent: (() -> Unit)?
) {
    val listingResponse = dataSource.getListing(collectionType,searchQuery)
    Log.d(HomeViewModel.TAG, listingResponse.toString())
    if (listingResponse.status == Status.SUCCESS) {
        // logSearchEvent fires only on success, before filtering.
        var apiResponse = listingResponse.data as PlpResponseDto?
        logSearchEvent?.invoke()
        // A null or empty query posts the unfiltered result.
        if(!searchQuery.isNullOrEmpty()){
            apiResponse = setLopFilterForSearch(apiResponse)
        }
        _listingData.postValue(apiResponse)
    }
    _isLoading.postValue(false)
}

/*
 * Reloads the product listing for the given search, category, collection, line of products and
 * sort, sending filters as repeated query parameters. A successful result is posted as listing
 * data, and onSuccess then runs on the main thread. The loading flag is cleared whenever the call
 * returns, success or not.
 */
package com.brabevex.android.home

import android.util.Log
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.network.util.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.loadUpdatedSelectedCategory(
    filterOptions: Map<String, List<String?>?>?,
    homeDataSource: HomeNetworkDataSource,
    searchQuery: String?,
    category: String?,
    collectionType: String?,
    lineOfProducts: String?,
    sortBy: String?,
    onSuccess: () -> Unit
) {
    val actualFiltersMap: MutableMap<String, List<String>> = mutableMapOf()
    filterOptions?.forEach { (key, value) ->
        if (key.isNotEmpty() && value != null && value.isNotEmpty()) {
            // Each key becomes filters[key] with nulls dropped, so {color: [red, null]} gives
            // filters[color]=[red]. Empty keys and null or empty lists are skipped.
            actualFiltersMap["filters[$key]"] = value.filterNotNull()
        }
    }
    val emptyParams = MultiValueRetrofitQueryMap(
        emptyMap()
    )
    val params =
        if (filterOptions != null && filterOptions.isNotEmpty()) MultiValueRetrofitQueryMap(
            actualFiltersMap,
        ) else emptyParams

    val dataWrapper = homeDataSource.updateListing(
        searchQuery,
        category,
        collectionType,
        lineOfProducts,
        sortBy,
        params
    )
    Log.d(HomeViewModel.TAG, dataWrapper.toString())
    if (dataWrapper.status == Status.SUCCESS) {
        val plpResponseDto: PlpResponseDto? = dataWrapper.data as PlpResponseDto?
        if (searchQuery.isNullOrEmpty()) {
            _listingData.postValue(plpResponseDto)
        } else {
            // With a search query, the listing first passes through setLopFilterForSearch.
            _listingData.postValue(setLopFilterForSearch(plpResponseDto))
        }

        withContext(Dispatchers.Main) {
            onSuccess()
        }

    }
    _isLoading.postValue(false)
}

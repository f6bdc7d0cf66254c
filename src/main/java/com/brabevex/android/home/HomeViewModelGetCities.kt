/*
 * Fetches the city list and posts it to _cityData only on success.
 */
package com.brabevex.android.home

import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.util.Status

internal suspend fun HomeViewModel.loadCities(dataSource : MetaNetworkDataSource) {
    val citiesResponse = dataSource.getCities()
    // On failure _cityData keeps its previous value.
    if(citiesResponse.status == Status.SUCCESS){
        _cityData.postValue(citiesResponse.data)
    }
}

/*
 * Requests the home catalogue with optional filters and plan identifiers and posts either the data
 * or an error as a UiState on the shared catalogue LiveData. Filters are rewritten into
 * "filters[key]" query parameters before the call.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.zenith.ui.UiState

internal suspend fun CatalogueViewModel.getCatalogueJob(
    filters: Map<String, List<String>>?,
    homeDataSource: HomeDataSource,
    cityId: String?,
    subscriptionPlanId: Int?,
    cityPlanId: String?,
    pincode: String?,
    dimension: String?
) {
    val newFilters = mutableMapOf<String, List<String>>()
    var retrofitFilters = MultiValueRetrofitQueryMap(emptyMap())
    if (filters != null) {
        // Entries with an empty key or an empty list are dropped. For example, {"brand":["a","b"],
        // "":["x"], "size":[]} becomes {"filters[brand]":["a","b"]}.
        filters.map { (key, value) ->
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                newFilters["filters[$key]"] = value.filterNotNull()
            }
        }
        // A non-empty input whose entries were all dropped still replaces the default with a map
        // built from the empty newFilters.
        if (filters.isNotEmpty()) {
            retrofitFilters = MultiValueRetrofitQueryMap(newFilters)
        }
    }
    // The city plan id is used only when no real plan is given. The plan id itself is always
    // stringified, so -1 sends "-1" together with cityPlanId.
    val newPlanId =
        if (subscriptionPlanId == null || subscriptionPlanId == -1) cityPlanId else null
    val newRateCardId = subscriptionPlanId?.toString()
    val catalogueResponse = homeDataSource.getCatalogue(
        cityId = cityId,
        cityPlanId = newPlanId,
        pincode = pincode,
        dimension = dimension,
        filterOptions = retrofitFilters,
        subscriptionPlanId = newRateCardId
    )
    val data = catalogueResponse.data

    if (catalogueResponse.status == Status.SUCCESS && data != null) {
        _catalogueData.postValue(UiState.Success(data))
    } else if (catalogueResponse.status == Status.ERROR) {
        _catalogueData.postValue(UiState.Error(catalogueResponse.statusCode, catalogueResponse.message))
        _errorMessage.postValue("Something went wrong")
    }
}

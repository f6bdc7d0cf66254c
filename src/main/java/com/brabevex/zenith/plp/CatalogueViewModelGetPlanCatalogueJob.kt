/*
 * Fetches the catalogue for a plan name and pincode and posts success or error as a UiState on the
 * same catalogue LiveData the filtered catalogue job uses.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState

internal suspend fun CatalogueViewModel.getPlanCatalogueJob(
    dataSource: CatalogueDataSource,
    plan: String,
    pincode: String
) {
    val catalogueResp = dataSource.getCatalogue(plan, pincode)
    val data = catalogueResp.data
    // Any other outcome leaves the LiveData unchanged.
    if (catalogueResp.status == Status.SUCCESS && data != null) {
        _catalogueData.postValue(UiState.Success(data))
    } else if (catalogueResp.status == Status.ERROR) {
        _catalogueData.postValue(UiState.Error(catalogueResp.statusCode, catalogueResp.message))
        _errorMessage.postValue("Something went wrong")
    }
}

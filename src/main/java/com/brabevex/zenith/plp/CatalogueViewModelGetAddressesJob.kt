/*
 * Fetches the user's address from the catalogue data source and publishes the outcome as a UiState
 * on the address LiveData, also invoking the caller's callback on the main thread when the fetch
 * succeeds.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.AddressDataDto
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogueViewModel.getAddressesJob(
    dataSource: CatalogueDataSource,
    onSuccess: (AddressDataDto) -> Unit
) {
    val addressResp = dataSource.getUserAddress()
    val data = addressResp.data
    // SUCCESS with null data, or any status other than SUCCESS and ERROR, matches neither branch
    // and posts nothing.
    if (addressResp.status == Status.SUCCESS && data != null) {
        _addressResponse.postValue(UiState.Success(data))
        withContext(Dispatchers.Main) {
            onSuccess(data)
        }
    } else if (addressResp.status == Status.ERROR) {
        _addressResponse.postValue(UiState.Error(addressResp.statusCode, addressResp.message))
        _errorMessage.postValue("Something went wrong")
    }
}

/*
 * Deletes a cart item through the given data source and reports the result twice. It posts a
 * UiState to the model's delete-cart state and also calls a callback on the main dispatcher.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.android.zenith.network.catalogue.DeleteCartResponse
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

internal suspend fun CatalogueViewModel.removeCartItemFromCatalogue(
    source: CatalogueDataSource,
    body: RequestBody,
    onSuccess: (DeleteCartResponse) -> Unit,
    onError: (String) -> Unit
) {
    val response = source.deleteCartItem(body)
    // A SUCCESS with null data, or any status other than these two, matches no branch, so nothing
    // is posted and neither callback runs.
    when {
        response.status === Status.SUCCESS && response.data != null -> {
            _deleteCartResponse.postValue(UiState.Success(response.data))
            withContext(Dispatchers.Main) { onSuccess(response.data) }
        }
        response.status === Status.ERROR -> {
            _deleteCartResponse.postValue(UiState.Error(response.statusCode, response.message))
            _errorMessage.postValue("Something went wrong")
            // The error state is posted before the callback runs.
            withContext(Dispatchers.Main) { onError(response.message) }
        }
    }
}

/*
 * Same delete-and-report flow: a data-source delete, then a UiState post and a callback switched
 * onto the main dispatcher.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.android.zenith.network.catalogue.DeleteCartResponse
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

internal suspend fun CatalogueViewModel.removeCartItemFromDataSource(
    dataSource: CatalogueDataSource,
    body: RequestBody,
    onSuccess: (DeleteCartResponse) -> Unit,
    onError: (String) -> Unit,
) {
    val response = dataSource.deleteCartItem(body)
    // Success requires non-null data; a SUCCESS with null data or any other status falls through
    // silently, with no state posted and no callback.
    when {
        response.status === Status.SUCCESS && response.data != null -> {
            _deleteCartResponse.postValue(UiState.Success(response.data))
            withContext(Dispatchers.Main) { onSuccess(response.data) }
        }

        response.status === Status.ERROR -> {
            _deleteCartResponse.postValue(UiState.Error(response.statusCode, response.message))
            // A fixed generic text goes to the shared error message, while the callback receives
            // the response's own message.
            _errorMessage.postValue("Something went wrong")
            withContext(Dispatchers.Main) { onError(response.message) }
        }
    }
}

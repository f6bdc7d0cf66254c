/*
 * Sends the same add-to-cart request and posts the same state as addToCartWithMessage, but gives
 * the error callback a UiState.Error built from the response's status code and message.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

internal suspend fun addToCartWithUiState(
    source: CatalogueDataSource,
    body: RequestBody,
    model: CatalogueViewModel,
    onSuccess: (CartResponse) -> Unit,
    onError: (UiState<CartResponse>) -> Unit
) {
    val wrapper = source.addToCart(body)
    if (wrapper.status == Status.SUCCESS && wrapper.data != null) {
        model._addToCartResponse.postValue(UiState.Success(wrapper.data))
        withContext(Dispatchers.Main) { onSuccess(wrapper.data) }
    } else if (wrapper.status == Status.ERROR) {
        model._addToCartResponse.postValue(UiState.Error(wrapper.statusCode, wrapper.message))
        model._errorMessage.postValue("Something went wrong")
        // The error callback runs only after both holders are posted. A success with null data, or
        // any other status, skips both callbacks.
        withContext(Dispatchers.Main) {
            onError(UiState.Error(wrapper.statusCode, wrapper.message))
        }
    }
}

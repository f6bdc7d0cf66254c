/*
 * Sends an add-to-cart request through the data source, posts the outcome to the view model's
 * cart-response and error-message holders, then runs the matching callback on the main dispatcher,
 * giving the error callback the response's message text.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

internal suspend fun addToCartWithMessage(
    source: CatalogueDataSource,
    body: RequestBody,
    model: CatalogueViewModel,
    onSuccess: (CartResponse) -> Unit,
    onError: (String) -> Unit
) {
    val wrapper = source.addToCart(body)
    // A success status with null data, or a status other than success or error, posts nothing and
    // calls neither callback.
    if (wrapper.status == Status.SUCCESS && wrapper.data != null) {
        model._addToCartResponse.postValue(UiState.Success(wrapper.data))
        withContext(Dispatchers.Main) { onSuccess(wrapper.data) }
    } else if (wrapper.status == Status.ERROR) {
        model._addToCartResponse.postValue(UiState.Error(wrapper.statusCode, wrapper.message))
        model._errorMessage.postValue("Something went wrong")
        withContext(Dispatchers.Main) { onError(wrapper.message) }
    }
}

/*
 * Fetches the cart with an optional context argument; on success it posts the result to both
 * _cartSummaryData and _cartData, then hands it to onSuccess on the main dispatcher.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartViewModel.getSummaryBlock(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    context: String?,
    onSuccess: (UiState<CartDataDto>) -> Unit
) {
    val response = cartDataSource.getCart(
        cityId,
        pinCode,
        context
    )
    Log.d(CartViewModel.TAG, response.toString())
    // Success depends on the status alone, so a response with null data is still posted as success
    // state.
    when (response.status) {
        Status.SUCCESS -> {
            _cartSummaryData.postValue(response.toUiState())
            _cartData.postValue(response.toUiState())
            withContext(Dispatchers.Main) {
                onSuccess(response.toUiState())
            }
        }

        else -> {
            // On failure only _cartSummaryData gets the error, while _cartData keeps its value and
            // onSuccess is not called.
            _cartSummaryData.postValue(UiState.Error(response.statusCode, response.message, "", null))
        }
    }

}

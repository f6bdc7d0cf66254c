/*
 * Sends the auto-pay toggle for a cart through the network source. On a successful response with
 * data, it posts the response to the summary LiveData, runs the caller's callback on the main
 * thread, and then posts the same response to the cart LiveData. Otherwise only the summary
 * LiveData gets an error state.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CartViewModel.updateAutoPayRequest(
    cartNetworkDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartId: String,
    enableAutoPay: Boolean,
    onSuccess: () -> Unit
) {
    val response = cartNetworkDataSource.updateAutoPay(cityId, pinCode, cartId, enableAutoPay)
    Log.d(CartViewModel.TAG, response.toString())
    if (response.status == Status.SUCCESS && response.data != null) {
        val uiState = response.toUiState()
        _cartSummaryData.postValue(uiState)

        // withContext suspends until onSuccess returns, so the cart post always comes after the
        // callback.
        withContext(Dispatchers.Main) {
            onSuccess()
        }

        _cartData.postValue(response.toUiState())

    } else {
        _cartSummaryData.postValue(
            UiState.Error(
                response.statusCode,
                response.message,
                "",
                null
            )
        )
    }
}

/*
 * Loads the order summary for a payment id, city and pin code and posts it to _orderSummaryData.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun CartViewModel.getOrderSummaryBlock(
    cartDataSource: CartNetworkDataSource,
    paymentId: String,
    cityId: String,
    pinCode: String
) {
    val response = cartDataSource.getOrderSummary(paymentId, cityId, pinCode)
    Log.d(CartViewModel.TAG, response.toString())
    when {
        // A success status with null data is handled as an error, which posts the response's
        // status code and message with an empty string and null.
        response.status == Status.SUCCESS && response.data != null -> {
            _orderSummaryData.postValue(response.toUiState())
        }

        else -> {
            _orderSummaryData.postValue(UiState.Error(response.statusCode, response.message, "", null))
        }
    }
}

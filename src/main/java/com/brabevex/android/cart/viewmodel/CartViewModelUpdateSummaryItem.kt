/*
 * Updates an item from the summary screen and passes an extra context string to the network
 * source. On success the response is posted to both the summary and the cart LiveData. A failure
 * is posted only to the summary.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.updateSummaryItemRequest(
    cartNetworkDataSource: CartNetworkDataSource,
    cityId: String,
    cartType: String,
    pinCode: String,
    cartId: String,
    itemId: String,
    quantity: Int,
    itemTenure: Int?,
    context: String
) {
    val response = cartNetworkDataSource.updateSummaryItem(
        cityId,
        cartType,
        pinCode,
        cartId,
        itemId,
        quantity,
        itemTenure,
        context
    )
    Log.d(CartViewModel.TAG, response.toString())
    if (response.status == Status.SUCCESS && response.data != null) {
        _cartSummaryData.postValue(response.toUiState())
        // Each LiveData gets its value from a separate toUiState call instead of sharing the one
        // built on the line above.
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

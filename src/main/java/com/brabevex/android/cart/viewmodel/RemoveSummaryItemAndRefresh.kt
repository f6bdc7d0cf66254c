/*
 * Removes an item from the order summary and passes the caller's context string through to the
 * data source. Success updates the summary and cart streams from the response. Failure posts an
 * error only to the summary stream and leaves the cart state as it was.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.removeSummaryItemAndRefresh(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    cartType: String,
    pinCode: String,
    cartId: String,
    productId: String,
    context: String
) {
    val res =
        cartDataSource.removeSummaryItem(cityId, cartType, pinCode, cartId, productId, context)
    Log.d(CartViewModel.TAG, res.toString())
    // A success status with null data counts as a failure.
    if (res.status == Status.SUCCESS && res.data != null) {
        _cartSummaryData.postValue(res.toUiState())
        _cartData.postValue(res.toUiState())
    } else {
        _cartSummaryData.postValue(
            UiState.Error(
                code = res.statusCode,
                message = res.message,
                description = "",
                data = null
            )
        )
    }
}

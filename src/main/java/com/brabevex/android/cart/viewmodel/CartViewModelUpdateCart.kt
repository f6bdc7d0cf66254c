/*
 * Sends the cart's billing and shipping address ids and its active-cart value to the network
 * source. The result goes to the cart summary LiveData, either as a converted UI state or as an
 * error.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.updateCartRequest(
    cartNetworkDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartId: String,
    billingAddressId: Int,
    shippingAddressId: Int,
    activeCart: String
) {
    val response = cartNetworkDataSource.updateCart(
        cityId,
        pinCode,
        cartId,
        billingAddressId,
        shippingAddressId,
        activeCart
    )
    Log.d(CartViewModel.TAG, response.toString())
    // A success status with null data still counts as a failure and posts an error with the
    // response's status code and message.
    if (response.status == Status.SUCCESS && response.data != null) {
        _cartSummaryData.postValue(response.toUiState())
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

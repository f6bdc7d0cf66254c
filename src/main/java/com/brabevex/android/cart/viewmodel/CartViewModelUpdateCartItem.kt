/*
 * Changes one cart item's quantity and optional tenure through the network source. The outcome is
 * posted only to the cart LiveData, so this request never touches the summary LiveData.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.updateCartItemRequest(
    cartNetworkDataSource: CartNetworkDataSource,
    cityId: String,
    cartType: String,
    pinCode: String,
    cartId: String,
    itemId: String,
    quantity: Int,
    itemTenure: Int?
) {
    val response = cartNetworkDataSource.updateCartItem(
        cityId,
        cartType,
        pinCode,
        cartId,
        itemId,
        quantity,
        itemTenure
    )
    Log.d(CartViewModel.TAG, response.toString())
    if (response.status == Status.SUCCESS && response.data != null) {
        _cartData.postValue(response.toUiState())
    } else {
        // The error carries the response's status code and message, with an empty string and null
        // for the remaining fields.
        _cartData.postValue(
            UiState.Error(
                response.statusCode,
                response.message,
                "",
                null
            )
        )
    }
}

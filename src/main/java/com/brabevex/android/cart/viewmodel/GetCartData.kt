/*
 * Fetches the cart for a city and pin code and posts it to _cartData as success or error; on
 * success it then passes the new state to getAddOns.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun CartViewModel.getCartDataBlock(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String
) {
    val response = cartDataSource.getCart(
        cityId,
        pinCode
    )
    Log.d(CartViewModel.TAG, response.toString())
    when (response.status) {
        Status.SUCCESS -> {
            val data = response.toUiState()
            _cartData.postValue(data)

            // getAddOns gets the same state that was just posted, so add-ons are loaded only after
            // a successful fetch.
            getAddOns(data, cartDataSource)
        }

        else -> {
            _cartData.postValue(UiState.Error(response.statusCode, response.message, "", null))
        }
    }

}

/*
 * Fetches the cart for a city and pin code and posts its data to _cartData.
 */
package com.brabevex.android.home

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource

internal suspend fun HomeViewModel.loadCartData(cartDataSource: CartNetworkDataSource, cityId: String, pinCode: String) {
    val cartResponse = cartDataSource.getCart(cityId, pinCode)
    Log.d(HomeViewModel.TAG, cartResponse.toString())
    // Posted without a status check, unlike the other loaders.
    _cartData.postValue(cartResponse.data)
}

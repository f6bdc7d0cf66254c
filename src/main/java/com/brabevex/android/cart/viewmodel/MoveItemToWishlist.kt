/*
 * Moves a cart product to the wish list through the cart data source. When the call succeeds with
 * data, it posts the new cart state and reloads add-ons from that state.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.moveItemToWishlist(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    cartType: String,
    pinCode: String,
    cartId: String,
    productId: String
) {
    val res = cartDataSource.moveToWishlist(cityId, cartType, pinCode, cartId, productId)
    Log.d(CartViewModel.TAG, res.toString())
    // A failure posts nothing, so observers keep the previous cart state.
    if (res.status == Status.SUCCESS && res.data != null) {
        val uiStateData = res.toUiState()
        _cartData.postValue(uiStateData)
        getAddOns(uiStateData, cartDataSource)
    }
}

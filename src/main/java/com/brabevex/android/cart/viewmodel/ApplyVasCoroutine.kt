/*
 * Applies a value-added-service request to a cart through the network data source, logs the raw
 * response, and on success publishes the converted result to the view model's cart state.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log

import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.VasRequestDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun CartViewModel.applyVasCoroutine(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartType: String,
    cartId: String,
    vasRequestDto: VasRequestDto,
    logEvent: (UiState<CartDataDto>, String) -> Unit,
) {
    val vasResponseData = cartDataSource.applyVas(
        cityId,
        pinCode,
        cartType,
        cartId,
        vasRequestDto
    )

    Log.d(CartViewModel.TAG, vasResponseData.toString())

    // A failed status or null data leaves the cart state untouched and skips logEvent, so
    // observers keep the last posted cart.
    if (vasResponseData.status == Status.SUCCESS && vasResponseData.data != null) {
        val cartData = vasResponseData.toUiState()
        _cartData.postValue(cartData)
        logEvent(cartData, "Cart Page")
    }
}

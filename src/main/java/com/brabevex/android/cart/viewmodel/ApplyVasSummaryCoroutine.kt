/*
 * Applies a value-added-service request during the order summary step, passing the extra context
 * string to the data source, and on success posts the converted result to both the summary and
 * cart states.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log

import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.VasRequestDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun CartViewModel.applyVasSummaryCoroutine(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartType: String,
    cartId: String,
    vasRequestDto: VasRequestDto,
    context: String,
    logEvent: (UiState<CartDataDto>, String) -> Unit,
) {
    val vasResponseData = cartDataSource.applyVasSummary(
        cityId,
        pinCode,
        cartType,
        cartId,
        vasRequestDto,
        context
    )

    Log.d(CartViewModel.TAG, vasResponseData.toString())

    // On failure neither state changes and logEvent is not called.
    if (vasResponseData.status == Status.SUCCESS && vasResponseData.data != null) {
        val cartData = vasResponseData.toUiState()
        _cartSummaryData.postValue(cartData)
        logEvent(cartData, "Order Summary")
        // Posting to the cart state as well lets observers of the cart page see the same updated
        // cart.
        _cartData.postValue(vasResponseData.toUiState())
    }
}

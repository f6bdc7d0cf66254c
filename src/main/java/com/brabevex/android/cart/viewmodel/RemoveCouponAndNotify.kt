/*
 * Removes the applied coupon from a cart and sends the result according to the screen.
 * isOrderSummary decides whether the summary stream is also updated and which screen label the
 * callback gets. The cart stream takes every success. An error goes to only one stream: the
 * summary stream for the order summary, otherwise the cart stream.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun CartViewModel.removeCouponAndNotify(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartType: String,
    cartId: String,
    isOrderSummary: Boolean,
    onSuccess: ((CartDataDto?, String) -> Unit)?
) {
    val res = cartDataSource.removeCoupon(cityId, pinCode, cartType, cartId)
    Log.d(CartViewModel.TAG, res.toString())
    // A success status with null data is handled as a failure.
    if (res.status == Status.SUCCESS && res.data != null) {
        val uiStateData = res.toUiState()
        _cartData.postValue(uiStateData)
        if (isOrderSummary) {
            _cartSummaryData.postValue(uiStateData)
            // The callback gets the cart data only when the conversion produced UiState.Success;
            // any other state passes null, along with the label "Order Summary".
            onSuccess?.invoke(
                (uiStateData as? UiState.Success)?.data,
                "Order Summary"
            )
        } else {
            onSuccess?.invoke(
                (uiStateData as? UiState.Success)?.data,
                "Cart Page"
            )
        }
    } else {
        if (isOrderSummary)
            _cartSummaryData.postValue(
                UiState.Error(
                    code = res.statusCode,
                    message = res.message,
                    description = "",
                    data = null
                )
            )
        else
            _cartData.postValue(
                UiState.Error(
                    code = res.statusCode,
                    message = res.message,
                    description = "",
                    data = null
                )
            )
    }
}

/*
 * Applies a coupon to the cart over the network and publishes the outcome through two view model
 * LiveData: cart data and an invalid-coupon flag. A success with data updates both, then runs
 * onSuccess on the main thread; a 400 error only raises the flag; every other outcome posts an
 * error to both.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyCouponBlock(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartType: String,
    cartId: String,
    appliedCouponCode: String,
    appliedCouponId: Int?,
    logEvent: (CartDataDto?) -> Unit,
    cartViewModel: CartViewModel,
    onSuccess: () -> Unit,
) {
    val cartDataResponse = cartDataSource.applyCoupon(
        cityId = cityId,
        pinCode = pinCode,
        cartType = cartType,
        cartId = cartId,
        appliedCouponCode = appliedCouponCode,
        appliedCouponId = appliedCouponId,
    )

    Log.d(CartViewModel.TAG, cartDataResponse.toString())

    // A SUCCESS status with null data falls through to the final branch and is posted as an error.
    if (cartDataResponse.status == Status.SUCCESS && cartDataResponse.data != null) {
        val parsedUiState = cartDataResponse.toUiState()

        // The cast relies on toUiState turning this successful response into UiState.Success; any
        // other type would throw.
        logEvent((parsedUiState as UiState.Success<CartDataDto?>).data)

        cartViewModel._cartData.postValue(parsedUiState)

        cartViewModel._hasAppliedInvalidCoupon.postValue(UiState.Success(false))

        // onSuccess runs on the main thread, and this block suspends until it returns.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    } else if (cartDataResponse.status == Status.ERROR && cartDataResponse.statusCode == 400) {
        cartViewModel._hasAppliedInvalidCoupon.postValue(UiState.Success(true))
    } else {
        cartViewModel._cartData.postValue(
            UiState.Error(
                code = cartDataResponse.statusCode,
                message = cartDataResponse.message,
                "",
                null
            )
        )
        cartViewModel._hasAppliedInvalidCoupon.postValue(
            UiState.Error(
                code = cartDataResponse.statusCode,
                message = cartDataResponse.message,
                "",
                null
            )
        )
    }
}

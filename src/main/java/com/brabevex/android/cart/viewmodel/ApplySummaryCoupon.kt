/*
 * Applies a coupon to the cart summary and publishes the result through the view model's summary
 * data, invalid-summary-coupon flag and cart data. It follows the same three-way split as
 * applyCouponBlock: success with data, a 400 error, and everything else.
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

internal suspend fun applySummaryCouponBlock(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartType: String,
    cartId: String,
    appliedCouponCode: String,
    appliedCouponId: Int?,
    context: String,
    logEvent: (CartDataDto?) -> Unit,
    cartViewModel: CartViewModel,
    onSuccess: () -> Unit,
) {
    val cartSummaryDataResponse = cartDataSource.applySummaryCoupon(
        cityId = cityId,
        pinCode = pinCode,
        cartType = cartType,
        cartId = cartId,
        appliedCouponCode = appliedCouponCode,
        appliedCouponId = appliedCouponId,
        context = context
    )

    Log.d(CartViewModel.TAG, cartSummaryDataResponse.toString())

    if (cartSummaryDataResponse.status == Status.SUCCESS && cartSummaryDataResponse.data != null) {

        val parsedUiState = cartSummaryDataResponse.toUiState()

        // The cast requires toUiState to return UiState.Success here.
        logEvent((parsedUiState as UiState.Success<CartDataDto?>).data)

        cartViewModel._cartSummaryData.postValue(parsedUiState)

        cartViewModel._hasAppliedInvalidSummaryCoupon.postValue(UiState.Success(false))

        withContext(Dispatchers.Main) { onSuccess() }

        // Cart data is also refreshed from the same response, but only after onSuccess has
        // returned on the main thread; toUiState is called a second time to build it.
        cartViewModel._cartData.postValue(cartSummaryDataResponse.toUiState())
    } else if (cartSummaryDataResponse.status == Status.ERROR && cartSummaryDataResponse.statusCode == 400) {
        // A 400 leaves both summary and cart data untouched.
        cartViewModel._hasAppliedInvalidSummaryCoupon.postValue(UiState.Success(true))
    } else {
        // For example, status ERROR with statusCode 500 skips both earlier branches and posts
        // UiState.Error(500, message) to summary data and the flag.
        cartViewModel._cartSummaryData.postValue(
            UiState.Error(
                code = cartSummaryDataResponse.statusCode,
                message = cartSummaryDataResponse.message,
                "",
                null
            )
        )
        cartViewModel._hasAppliedInvalidSummaryCoupon.postValue(
            UiState.Error(
                code = cartSummaryDataResponse.statusCode,
                message = cartSummaryDataResponse.message,
                "",
                null
            )
        )
    }
}

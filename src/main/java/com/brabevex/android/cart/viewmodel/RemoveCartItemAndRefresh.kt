/*
 * Removes a cart item through the data source, then updates both the cart and summary LiveData
 * from the same response. On success it also reloads add-ons and then runs the optional callback.
 * On failure both streams get an error with the response's code and message and no data.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CartViewModel.removeCartItemAndRefresh(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    cartType: String,
    pinCode: String,
    cartId: String,
    productId: String,
    successCallBack: (() -> Unit)?
) {
    val res = cartDataSource.removeCartItem(cityId, cartType, pinCode, cartId, productId)
    Log.d(CartViewModel.TAG, res.toString())
    when {
        // A success status with null data falls through to the error branch.
        res.status == Status.SUCCESS && res.data != null -> {
            val uiStateData = res.toUiState()
            _cartData.postValue(uiStateData)
            _cartSummaryData.postValue(res.toUiState())
            // getAddOns is called before the callback, so the callback runs only after this call
            // returns.
            getAddOns(uiStateData, cartDataSource)
            // The callback touches the UI, so it runs on the main thread
           withContext(Dispatchers.Main){ successCallBack?.invoke() }
        }
        else -> {
            _cartData.postValue(
                UiState.Error(
                    code = res.statusCode,
                    message = res.message,
                    description = "",
                    data = null
                )
            )
            _cartSummaryData.postValue(
                UiState.Error(
                    code = res.statusCode,
                    message = res.message,
                    description = "",
                    data = null
                )
            )
        }
    }
}

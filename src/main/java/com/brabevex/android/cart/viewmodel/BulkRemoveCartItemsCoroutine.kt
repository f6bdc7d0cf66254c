/*
 * Removes cart items in bulk through the data source and posts the same outcome to both the cart
 * and summary states, so both screens receive either the updated cart or the same error.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartViewModel.bulkRemoveCartItemsCoroutine(
    cartDataSource: CartNetworkDataSource,
    successCallBack: (() -> Unit)?,
) {
    val vasResponseData = cartDataSource.bulkRemoveItems()
        if (vasResponseData.status == Status.SUCCESS && vasResponseData.data != null) {
            _cartData.postValue(vasResponseData.toUiState())
            _cartSummaryData.postValue(vasResponseData.toUiState())
            // The success callback runs on the main dispatcher, so it can touch UI objects.
            withContext(Dispatchers.Main) {
                bulkRemoveCartItemsSuccessCoroutine(successCallBack)
            }
        } else {
            // A failed status and null data both lead here and produce an error carrying the
            // response's status code and message.
            _cartData.postValue(
                UiState.Error(
                    vasResponseData.statusCode,
                    vasResponseData.message,
                    "",
                    null
                )
            )
            _cartSummaryData.postValue(
                UiState.Error(
                    vasResponseData.statusCode,
                    vasResponseData.message,
                    "",
                    null
                )
            )
        }
}

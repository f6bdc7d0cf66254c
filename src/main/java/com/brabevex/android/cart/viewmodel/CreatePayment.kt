/*
 * Extension on CartViewModel that asks the cart data source to create a payment, then posts the
 * payment details id or an error to _paymentId and reports the outcome through the callbacks on
 * the main dispatcher.
 */
package com.brabevex.android.cart.viewmodel

import android.util.Log
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartViewModel.createPaymentBlock(
    cartDataSource: CartNetworkDataSource,
    cityId: String,
    pinCode: String,
    cartId: String,
    gstin: String,
    isAutoPaySelected: Boolean?,
    onSuccess: (paymentDetailsId: Int) -> Unit,
    onFailure: (String?) -> Unit
) {
    val paymentRequest = cartDataSource.createPayment(
        cityId,
        pinCode,
        cartId,
        gstin,
        isAutoPaySelected
    )
    Log.d(CartViewModel.TAG, paymentRequest.toString())
    when {
        paymentRequest.status == Status.SUCCESS && paymentRequest.data != null -> {
            // Success needs a success status, non-null data and a non-null paymentDetails id; if
            // paymentDetails or its id is null, nothing is posted and neither callback runs.
            paymentRequest.data?.paymentDetails?.id?.let { paymentDetailsId ->
                _paymentId.postValue(UiState.Success(paymentDetailsId))
                withContext(Dispatchers.Main) {
                    onSuccess(paymentDetailsId)
                }
            }
        }

        else -> {
            // On failure the callback runs before the error state is posted.
            withContext(Dispatchers.Main) {
                onFailure(paymentRequest.message)
            }
            _paymentId.postValue(
                UiState.Error(
                    paymentRequest.statusCode,
                    paymentRequest.message,
                    "",
                    null
                )
            )
        }
    }
}

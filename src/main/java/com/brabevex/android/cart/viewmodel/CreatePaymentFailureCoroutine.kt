/*
 * Hands the message of a failed payment-creation response to the onFailure callback; no other
 * field of the response is read.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.payment.CreatePaymentResponseDto
import com.brabevex.android.network.util.DataWrapper

suspend fun createPaymentFailureCoroutine(onFailure: (message: String) -> Unit, createPaymentResponse: DataWrapper<CreatePaymentResponseDto>) {
    onFailure.invoke(createPaymentResponse.message)
}

/*
 * Forwards the given order id to the onSuccess callback unchanged.
 */
package com.brabevex.android.cart.viewmodel

suspend fun createPaymentSuccessCoroutine(onSuccess: (orderId: Int) -> Unit, it: Int) {
    onSuccess.invoke(it)
}

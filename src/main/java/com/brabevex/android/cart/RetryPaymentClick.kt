/*
 * Wraps a no-argument callback in a function object that forwards each call.
 */
package com.brabevex.android.cart

internal class RetryPaymentClick(
    private val retryPaymentClick : (() -> Unit)
) : () -> Unit {
    override fun invoke() = retryPaymentClick()
}

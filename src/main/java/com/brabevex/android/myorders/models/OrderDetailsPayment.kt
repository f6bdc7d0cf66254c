/*
 * Wraps an order's total payment as text, which defaults to null when it is not given.
 */
package com.brabevex.android.myorders.models

data class OrderDetailsPayment(
    val totalPayment: String? = null,
)

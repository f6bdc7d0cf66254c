/*
 * Says whether a product can be cancelled, paired with a reason string.
 */
package com.brabevex.android.myorders.models

data class OrderCancellabilityData(
    val isCancellable: Boolean,
    val reason: String
)

/*
 * Holds a cancellability flag and a reason string; both default to null.
 */
package com.brabevex.android.network.myorders

data class OrderCancellabilityDto(
    val isCancellable: Boolean? = null,
    val reason: String? = null
)

/*
 * Response for aborting a cancellation, holding an optional message.
 */
package com.brabevex.android.zenith.network.subscription

data class AbortCancellationResponse(
    val message: String? = null,
)

/*
 * Holds the message returned after a cancellation; Gson reads the "message" key.
 */
package com.brabevex.android.zenith.network.post_order.cancellation

data class PostCancellationResponse(
    val message: String?
)

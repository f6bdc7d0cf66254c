/*
 * Passes the failed response's message to the error callback the caller supplied.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.DataWrapper

internal class PostProductsCancelErrorBlock(
    private val onError: (String) -> Unit,
    private val response: DataWrapper<out Any>
) {
    fun run() {
        onError(response.message)
    }
}

/*
 * Invokes the caller's success callback, with no arguments, when run.
 */
package com.brabevex.zenith.subscription

internal class PostProductsCancelSuccessBlock(
    private val onSuccess: () -> Unit
) {
    fun run() {
        onSuccess()
    }
}

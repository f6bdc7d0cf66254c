/*
 * Wraps a no-argument callback as a function that runs it.
 */
package com.brabevex.android.service_request.components

internal class BackPressedHandler(private val onBackPressed: () -> Unit): () -> Unit{
    override operator fun invoke() = onBackPressed()
}

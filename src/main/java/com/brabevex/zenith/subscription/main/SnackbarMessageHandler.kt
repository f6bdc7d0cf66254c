/*
 * Turns a coroutine scope and snackbar host into a String callback; each call launches a coroutine
 * showing the message, so callers needn't suspend.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SnackbarMessageHandler(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (String) -> Unit {
    override fun invoke(message: String) {
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }
}

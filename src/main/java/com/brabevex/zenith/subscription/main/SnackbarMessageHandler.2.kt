package com.brabevex.zenith.subscription.main

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shows each received message in a snackbar, launched in the given scope.
internal class SnackbarMessageHandler(
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Each message gets its own coroutine; showSnackbar suspends until dismissed, so later
        // messages wait their turn.
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
}

/*
 * Runs the failure callback on the main thread and suspends until it returns.
 */
package com.brabevex.vittie.ui.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createCheckoutOrderFailure(onFailure: () -> Unit) {
    withContext(Dispatchers.Main) { onFailure() }
}

/*
 * Suspends for 2500 ms and then sets the flag to true. If the coroutine is cancelled during the
 * wait, the flag is left unchanged.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun slideInAfterDelay(shouldSlideIn: MutableState<Boolean>) {
    delay(2500L)
    shouldSlideIn.value = true
}

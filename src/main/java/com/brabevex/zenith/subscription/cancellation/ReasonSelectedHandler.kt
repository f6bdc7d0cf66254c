/*
 * Returns a callback that stores each picked reason in the shared state.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.runtime.MutableState

fun reasonSelectedHandler(selectedReason: MutableState<String>): (String) -> Unit {
    return { selectedReason.value = it }
}

/*
 * Flips a shared Compose boolean state on each call, so two calls in a row restore the original
 * value.
 */
package com.brabevex.android.component

import androidx.compose.runtime.MutableState

internal class CartOosToggleOpen(
    private val isOpen: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        isOpen.value = !isOpen.value // Toggle the open state
    }
}

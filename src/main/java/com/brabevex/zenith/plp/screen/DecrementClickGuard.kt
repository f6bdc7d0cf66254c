/*
 * Wraps a decrement callback so it fires only when the captured loading flag is false.
 */
package com.brabevex.zenith.plp.screen

private class DecrementClickGuard(
    private val isLoading: Boolean,
    private val onDecrementClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!isLoading) {
            onDecrementClick()
        }
    }
}

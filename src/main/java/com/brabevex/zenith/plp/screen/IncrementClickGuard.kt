/*
 * Wraps an increment callback so it fires only when the captured loading flag is false.
 */
package com.brabevex.zenith.plp.screen

private class IncrementClickGuard(
    private val isLoading: Boolean,
    private val onIncrementClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!isLoading) {
            onIncrementClick()
        }
    }
}

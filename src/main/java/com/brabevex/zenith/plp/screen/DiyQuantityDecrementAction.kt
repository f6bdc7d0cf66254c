/*
 * Calls onDecrementClick on invoke unless isLoading, fixed at construction, is true; then taps are
 * ignored.
 */
package com.brabevex.zenith.plp.screen

@Suppress("UNCHECKED_CAST")
internal class DiyQuantityDecrementAction(
    private val isLoading: Boolean,
    private val onDecrementClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        if (!isLoading) {
            onDecrementClick()
        }
    }

}

package com.brabevex.android.cart

import com.brabevex.android.ui.UiState

/*
 * Ignores proceed taps while the cart is still loading.
 */
internal class CartProceedClickGuard(
    private val cartState: UiState<Any>,
    private val onProceedClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Taps during Loading are dropped, not queued. Success and error states both proceed.
        when (cartState) {
            is UiState.Loading -> Unit
            else -> {
                onProceedClick()
            }
        }
    }
}

package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState

/**
 * Failure callback of an add to cart from the liquidation offer sheet: enables the button again.
 */
internal class LiquidationCanAddToCartReset(
    private val canAddToCart: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        canAddToCart.value = true
    }
}

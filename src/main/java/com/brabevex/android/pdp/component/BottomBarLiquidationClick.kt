/*
 * Passes a liquidation tap straight to the bottom bar click listener.
 */
package com.brabevex.android.pdp.component

internal class BottomBarLiquidationClick(
    private val clickListener: PdpBottomBarClickListener,
) : (() -> Unit) {
    override fun invoke() { clickListener.onLiquidationClick() }
}

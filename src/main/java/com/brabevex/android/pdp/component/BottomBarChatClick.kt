/*
 * Passes a chat tap straight to the bottom bar click listener.
 */
package com.brabevex.android.pdp.component

internal class BottomBarChatClick(
    private val clickListener: PdpBottomBarClickListener,
) : (() -> Unit) {
    override fun invoke() { clickListener.onChatClick() }
}

/*
 * Passes the chosen tenure string unchanged to the listener's tenure change handler.
 */
package com.brabevex.android.pdp.component

internal class BottomBarTenureChange(
    private val clickListener: PdpBottomBarClickListener,
) : (String) -> Unit {
    override fun invoke(it: String) { clickListener.onTenureChangeClick(it) }
}

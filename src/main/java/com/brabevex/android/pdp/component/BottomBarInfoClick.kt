/*
 * Passes an info tap with its group data and groupUpdate flag to the listener.
 */
package com.brabevex.android.pdp.component

internal class BottomBarInfoClick(
    private val clickListener: PdpBottomBarClickListener,
) : (ProductGroupData, Boolean) -> Unit {
    override fun invoke(data: ProductGroupData, groupUpdate: Boolean) {
        clickListener.onInfoClick(data, groupUpdate)
    }
}

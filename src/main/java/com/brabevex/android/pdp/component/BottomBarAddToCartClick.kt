/*
 * Passes an add-to-cart tap, with its possibly null group data, straight to the listener.
 */
package com.brabevex.android.pdp.component

internal class BottomBarAddToCartClick(
    private val clickListener: PdpBottomBarClickListener,
) : (ProductGroupData?) -> Unit {
    override fun invoke(data: ProductGroupData?) { clickListener.onAddToCartClick(data) }
}

/*
 * Forwards an order click to the fragment's navigateToOrderDetails with the fragment's own context
 * and sends no analytics event.
 */
package com.brabevex.android.myorders.fragment

internal class OtherOrdersDetails(val fragment: MyOrdersV2Fragment): (Int?,String?, String?) -> Unit {
    override fun invoke(id: Int?, type: String?, vertical: String?) {
        fragment.navigateToOrderDetails(fragment.requireContext(), id, type, vertical)
    }
}

/*
 * On click, passes the callback the offers screen route with "/BUY" appended, for the buy cart.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.model.CartScreen

internal class OffersClickHandler(
    private val onOffersClick: (route: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val offerRoute =
            CartScreen.OffersScreen.route + "/BUY"
        onOffersClick(offerRoute)
    }
}

/*
 * Click handler that opens the summary offers route with a BUY path segment appended.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.model.CartScreen

class OffersBuyClick(
    private val onOffersClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOffersClick(CartScreen.SummaryOffersScreen.route + "/BUY")
    }
}

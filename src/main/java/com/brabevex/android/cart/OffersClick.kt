/*
 * Passes onOffersClick the offers screen route suffixed with /RENTAL when clicked.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.model.CartScreen

class OffersClick(
    private val onOffersClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() = onOffersClick(CartScreen.OffersScreen.route + "/RENTAL")
}

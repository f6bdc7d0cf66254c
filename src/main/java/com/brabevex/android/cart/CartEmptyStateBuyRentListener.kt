/*
 * Routes both buy and rent widget clicks into one navigation callback, passing the fixed value
 * "Buy" or "Rent".
 */
package com.brabevex.android.cart

import com.brabevex.android.widget.BuyRentWidgetClickListener

class CartEmptyStateBuyRentListener(
    private val onNavigateClick: (url : String) -> Unit
) : BuyRentWidgetClickListener {
    override fun onBuyClick() {
        onNavigateClick("Buy")
    }

    override fun onRentClick() {
        onNavigateClick("Rent")
    }
}

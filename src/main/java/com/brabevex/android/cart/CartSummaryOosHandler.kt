/*
 * Shows the out-of-stock bottom sheet labelled Order Summary; the clicked item itself is not read.
 */
package com.brabevex.android.cart

internal class CartSummaryOosHandler(
     private val activity: CartActivity
) : (CartGenericItem) -> Unit {
    override fun invoke(genericItem: CartGenericItem) {
        activity.showCartOosBottomSheet("Order Summary")
    }// For out of stock Items
}

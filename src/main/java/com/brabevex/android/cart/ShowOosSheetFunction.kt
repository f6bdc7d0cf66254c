package com.brabevex.android.cart

/**
 * Shows the cart out-of-stock bottom sheet.
 */
class ShowOosSheetFunction(
    private val activity: CartActivity
) : (CartGenericItem) -> Unit {
    /**
     * The item is ignored; the sheet always opens with source "Cart Page".
     */
    override fun invoke(item: CartGenericItem) {
        activity.showCartOosBottomSheet("Cart Page")
    }
}

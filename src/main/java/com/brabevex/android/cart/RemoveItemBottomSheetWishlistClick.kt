/*
 * Ignores the incoming String and passes the captured item to the wishlist callback instead.
 */
package com.brabevex.android.cart

class RemoveItemBottomSheetWishlistClick(
    private val onWishlistClick: (CartGenericItem) -> Unit,
    private val itemData: CartGenericItem
) : (String) -> Unit {
    override fun invoke(it: String) {
        onWishlistClick.invoke(itemData)
    }
}

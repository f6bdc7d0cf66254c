/*
 * Function object whose every invocation simply calls the wishlist callback it was constructed
 * with.
 */
package com.brabevex.android.cart

class CartTopBarWishListClick(
    private val onWishListClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onWishListClicked.invoke()
    }

}

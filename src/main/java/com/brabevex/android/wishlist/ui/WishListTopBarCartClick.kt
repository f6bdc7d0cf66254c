/*
 * Adapts a string-keyed top-bar callback into a no-argument handler that reports "cart".
 */
package com.brabevex.android.wishlist.ui

private class WishListTopBarCartClick(val topBarClicked: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        topBarClicked("cart")
    }
}

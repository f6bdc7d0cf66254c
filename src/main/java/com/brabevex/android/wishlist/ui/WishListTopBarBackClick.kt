/*
 * Adapts a string-keyed top-bar callback into a no-argument handler that reports "back".
 */
package com.brabevex.android.wishlist.ui

private class WishListTopBarBackClick(val topBarClicked: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        topBarClicked("back")
    }
}

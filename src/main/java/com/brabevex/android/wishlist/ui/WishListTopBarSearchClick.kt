/*
 * Adapts a string-keyed top-bar callback into a no-argument handler that reports "search".
 */
package com.brabevex.android.wishlist.ui

private class WishListTopBarSearchClick(val topBarClicked: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        topBarClicked("search")
    }
}

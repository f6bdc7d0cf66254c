/*
 * Wraps a no-argument callback as a callable object that forwards each call unchanged.
 */
package com.brabevex.android.wishlist.ui

class WishListErrorWidgetButtonClick(private val onButtonClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onButtonClick.invoke()
    }
}

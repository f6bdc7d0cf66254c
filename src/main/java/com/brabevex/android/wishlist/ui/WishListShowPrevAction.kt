package com.brabevex.android.wishlist.ui

/**
 * Passing this gives a no-op action instead of null.
 */
object WishListShowPrevAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}

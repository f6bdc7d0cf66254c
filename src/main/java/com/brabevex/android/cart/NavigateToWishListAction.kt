/*
 * Wraps the activity's wishlist navigation as a no-argument lambda.
 */
package com.brabevex.android.cart

internal class NavigateToWishListAction(
    private val activity: CartActivity
) : () -> Unit {

    override fun invoke() {
        activity.navigateToWishList()
    }
}

/*
 * Callback that forwards a cart and screen name, with the coupon code fixed at construction, to
 * the activity's coupon-removed logging.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto

internal class CouponRemovedLogger(
    val activity: CartActivity,
    val couponCode: String
) : (CartDataDto?, String) -> Unit {

    override fun invoke(cart: CartDataDto?, screenName: String) {
        activity.logCouponRemovedEvent(couponCode, screenName, cart)
    }
}

/*
 * Forwards a successful coupon removal to the activity's coupon-removed event, passing an empty
 * screen name when none is given.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto

internal class CouponRemovedCallback(
    private val activity: CartActivity,
    private val couponCode: String
) : (CartDataDto?, String?) -> Unit {

    override fun invoke(cartData: CartDataDto?, screenName: String?) {
        activity.logCouponRemovedEvent(couponCode, screenName ?: "", cartData)
    }
}

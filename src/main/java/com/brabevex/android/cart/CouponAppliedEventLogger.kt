/*
 * Forwards the cart data to the activity's offer-apply logging, together with the parameter map
 * captured from ApplyCouponAction's caller.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto

class CouponAppliedEventLogger(
    private val activity: CartActivity,
    private val map: HashMap<String, Any>
) : (CartDataDto?) -> Unit {
    override fun invoke(cartDataDto: CartDataDto?) {
        activity.logOfferApplyEvent(cartDataDto, map)
    }
}

/*
 * Passes the cart data given to it straight to the activity's offer-apply event logging, with no
 * extra parameters.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto

class CodeAppliedEventLogger(private val activity: CartActivity) : (CartDataDto?) -> Unit {
    override fun invoke(cartDataDto: CartDataDto?) {
        activity.logOfferApplyEvent(cartDataDto)
    }
}

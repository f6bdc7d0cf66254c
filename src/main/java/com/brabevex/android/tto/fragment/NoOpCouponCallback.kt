/*
 * A coupon callback that ignores both the code and the discount id.
 */
package com.brabevex.android.tto.fragment

internal object NoOpCouponCallback : (String, Int?) -> Unit {
    override fun invoke(code: String, discountId: Int?) {}
}

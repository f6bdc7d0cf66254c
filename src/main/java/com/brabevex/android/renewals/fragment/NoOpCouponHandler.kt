/*
 * Coupon callback taking a code and an optional id, and ignoring both.
 */
package com.brabevex.android.renewals.fragment

internal object NoOpCouponHandler : (String, Int?) -> Unit {
    override fun invoke(code: String, number: Int?) {
        // ignore
    }
}

/*
 * Adapts a no-argument KYC callback to a String handler, discarding the string.
 */
package com.brabevex.android.cart

internal class KycNavHandler(private val onKycClick: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onKycClick()
    }
}

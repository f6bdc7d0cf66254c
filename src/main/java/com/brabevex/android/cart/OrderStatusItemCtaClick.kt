/*
 * Click callback that forwards the fixed string "KYC" to onCtaClick.
 */
package com.brabevex.android.cart

internal class OrderStatusItemCtaClick(
    private val onCtaClick: (String) -> Unit
) : () -> Unit {

    override fun invoke() = onCtaClick("KYC")

}

/*
 * Function object that forwards each call, unchanged, to the wrapped upsell click callback.
 */
package com.brabevex.android.cart

private class UpsellOfferAction(private val onUpsellOfferClick: () -> Unit) : () -> Unit {
    override fun invoke(): Unit {
        onUpsellOfferClick.invoke()
    }
}

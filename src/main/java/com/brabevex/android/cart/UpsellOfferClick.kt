/*
 * Binds one offer to a click callback and passes that offer on each call.
 */
package com.brabevex.android.cart

internal class UpsellOfferClick(
    private val onUpsellOfferClick : (OfferInfo) -> Unit,
    private val offerData : OfferInfo
) : () -> Unit {
    override fun invoke() = onUpsellOfferClick(offerData)
}

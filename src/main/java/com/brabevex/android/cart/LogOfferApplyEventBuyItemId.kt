/*
 * Turns a buy cart item into its product id, with an empty string for a null item, product or id.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.BuyCartItemDto

object LogOfferApplyEventBuyItemId : (BuyCartItemDto?) -> CharSequence {
    override fun invoke(dto: BuyCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

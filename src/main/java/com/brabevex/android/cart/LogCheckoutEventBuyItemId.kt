/*
 * Gives a buy cart item's product id as text, or an empty string if the item or its product is
 * missing.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.BuyCartItemDto

object LogCheckoutEventBuyItemId : (BuyCartItemDto?) -> CharSequence {
    override fun invoke(dto: BuyCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

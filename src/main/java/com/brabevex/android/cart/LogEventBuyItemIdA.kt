/*
 * Returns a buy cart item's product id, with an empty string standing in for any null along the
 * way.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.BuyCartItemDto

object LogEventBuyItemIdA : (BuyCartItemDto?) -> CharSequence {
    override fun invoke(dto: BuyCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

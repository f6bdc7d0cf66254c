/*
 * Extracts a buy cart item's product id, returning an empty string whenever the null-safe chain
 * breaks along the way.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.BuyCartItemDto

object LogVasProductConfirmedBuyItemId : (BuyCartItemDto?) -> CharSequence {
    override fun invoke(dto: BuyCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

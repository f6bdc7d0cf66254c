/*
 * Maps a buy cart item to its product id, returning an empty string for a null item or product.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.BuyCartItemDto

object LogCouponRemovedEventBuyItemId : (BuyCartItemDto?) -> CharSequence {
    override fun invoke(dto: BuyCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

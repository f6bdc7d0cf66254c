/*
 * Maps a buy cart item to its product id, or an empty string when anything along the chain is
 * null.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.BuyCartItemDto

object LogCartSummaryEventBuyItemId : (BuyCartItemDto?) -> CharSequence {
    override fun invoke(dto: BuyCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

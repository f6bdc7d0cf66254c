/*
 * Produces a rental cart item's product id, or an empty string when the item or its product is
 * missing.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.RentalCartItemDto

object LogOfferApplyEventRentalItemId : (RentalCartItemDto?) -> CharSequence {
    override fun invoke(dto: RentalCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

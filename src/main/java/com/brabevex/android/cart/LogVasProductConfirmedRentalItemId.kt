/*
 * Turns a rental cart item into its product id, or an empty string when the item, product or id is
 * null.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.RentalCartItemDto

object LogVasProductConfirmedRentalItemId : (RentalCartItemDto?) -> CharSequence {
    override fun invoke(dto: RentalCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

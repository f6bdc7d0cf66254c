/*
 * Returns a rental cart item's product id, using an empty string whenever the null-safe chain
 * breaks.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.RentalCartItemDto

object LogEventRentalItemIdB : (RentalCartItemDto?) -> CharSequence {
    override fun invoke(dto: RentalCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

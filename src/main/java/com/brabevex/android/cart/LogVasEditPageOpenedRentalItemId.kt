/*
 * Maps a rental cart item to its product id, falling back to an empty string whenever anything is
 * null.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.RentalCartItemDto

object LogVasEditPageOpenedRentalItemId : (RentalCartItemDto?) -> CharSequence {
    override fun invoke(dto: RentalCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

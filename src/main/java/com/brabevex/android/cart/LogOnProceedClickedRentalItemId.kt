/*
 * Gives a rental cart item's product id as text, with an empty string when any link is null.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.RentalCartItemDto

object LogOnProceedClickedRentalItemId : (RentalCartItemDto?) -> CharSequence {
    override fun invoke(dto: RentalCartItemDto?): CharSequence {
        return dto?.product?.id ?: ""
    }
}

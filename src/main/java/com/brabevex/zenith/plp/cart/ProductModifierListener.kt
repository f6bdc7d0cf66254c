/*
 * Callbacks for reporting increment, decrement or delete actions on one cart item.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartItemDto

interface ProductModifierListener {
    fun onIncrement(item: CartItemDto)
    fun onDecrement(item: CartItemDto)
    fun onDelete(item: CartItemDto)
}

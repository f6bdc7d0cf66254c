/*
 * Pairs a VasItem with its amount, kept as a string.
 */
package com.brabevex.android.cart.components

import com.brabevex.android.util.VasItem

data class CartVasItemData(
    val vasItem: VasItem,
    val amount: String
)

/*
 * Two constants, BUY and RENT, set the type field of each CartGenericItem.
 */
package com.brabevex.android.cart

enum class CartItemType {
    BUY,
    RENT
}

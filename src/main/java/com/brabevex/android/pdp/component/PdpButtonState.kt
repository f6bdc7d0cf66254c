/*
 * Three states the product page action button can be in.
 */
package com.brabevex.android.pdp.component

enum class PdpButtonState {
    NORMAL,
    ADDED_TO_CART,
    OUT_OF_STOCK
}

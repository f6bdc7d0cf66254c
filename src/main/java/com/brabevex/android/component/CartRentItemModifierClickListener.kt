/*
 * Declares callbacks that pass on the CartRentItem whose decrement, increment or tenure control
 * was clicked.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartRentItem

interface CartRentItemModifierClickListener {
    fun onDecrementClick(item: CartRentItem)
    fun onIncrementClick(item: CartRentItem)
    fun onTenureClicked(item: CartRentItem)
}

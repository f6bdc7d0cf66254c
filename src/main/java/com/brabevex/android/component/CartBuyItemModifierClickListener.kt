/*
 * Declares callbacks that pass on the CartBuyItem whose increment or decrement control was
 * clicked.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

interface CartBuyItemModifierClickListener {
    fun onIncrementClick(item: CartBuyItem)
    fun onDecrementClick(item: CartBuyItem)
}

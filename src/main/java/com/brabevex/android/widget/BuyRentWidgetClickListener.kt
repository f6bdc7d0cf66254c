/*
 * Two no-argument callbacks through which an implementer is told of rent or buy taps.
 */
package com.brabevex.android.widget

interface BuyRentWidgetClickListener {
    fun onRentClick()
    fun onBuyClick()
}

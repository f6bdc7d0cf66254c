/*
 * Styling for a sub-component: colour, strike-through, underline and a combined font size-weight
 * string.
 */
package com.brabevex.android.cart

data class BlockLineItemSubComponentStyle(
    val color: String,
    val strikedThrough: Boolean,
    val fontSizeWeight: String,
    val isUnderlined: Boolean
)

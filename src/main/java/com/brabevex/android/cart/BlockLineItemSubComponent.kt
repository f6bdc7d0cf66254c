/*
 * One piece of a block line item: its text value, alignment and styling.
 */
package com.brabevex.android.cart

data class BlockLineItemSubComponent(
    val alignment: String,
    val value: String,
    val styles: BlockLineItemSubComponentStyle
)

/*
 * Holds one styled block of cart breakup line items with an optional title.
 */
package com.brabevex.android.cart

data class CartBreakupItemBlock(
    val blockLineItems: List<BlockLineItem>,
    val backgroundColor: String,
    val preceedingSeparator: Boolean,
    val titleBlock: BlockLineItemSubComponent?
)

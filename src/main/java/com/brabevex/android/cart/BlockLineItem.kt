/*
 * Groups the ordered sub-components that together make up one block line item.
 */
package com.brabevex.android.cart

data class BlockLineItem(
    val subComponents: List<BlockLineItemSubComponent>
)

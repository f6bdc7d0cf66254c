/*
 * Describes one optional service entry with its price, details and policies.
 */
package com.brabevex.android.widget

import com.brabevex.android.pdp.component.TextTuple

/**
 * Selected defaults to false; id, additionalInfo and policies may be null.
 */
data class CartVasItem(
    val price: Amount,
    val additionalInfo: TextTuple?,
    val policies: List<PolicyItem>?,
    val id: Int?,
    val selected: Boolean = false
)

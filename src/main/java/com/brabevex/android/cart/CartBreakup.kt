/*
 * Holds a cart's grouped cost line items plus saved and total amounts.
 */
package com.brabevex.android.cart

import com.brabevex.android.widget.Amount

data class CartBreakup(
    val cartLineItems: List<List<CostBreakupLineItem>>,
    val savedAmount: Amount,
    val totalAmount: Amount
)

/*
 * Pairs a link text with a context of header, description and subtext.
 */
package com.brabevex.android.cart

data class CartBreakupExplanation(
    val context: CartBreakupExplanationContext,
    val linkText: String
)

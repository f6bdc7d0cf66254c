/*
 * Immutable value of three strings: a description, a header and subtext.
 */
package com.brabevex.android.cart

data class CartBreakupExplanationContext(val description: String, val header: String, val subText: String)

/*
 * Pairs an offer title with an amount held as a String rather than an Amount.
 */
package com.brabevex.android.cart

data class OfferAppliedData(
    val title: String,
    val amount: String
)

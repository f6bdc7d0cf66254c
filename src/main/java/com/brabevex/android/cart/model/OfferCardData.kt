/*
 * Four read-only text fields for an offer card, compared by value.
 */
package com.brabevex.android.cart.model

data class OfferCardData(
    val headerText: String,
    val description: String,
    val expiryText: String,
    val code: String
)

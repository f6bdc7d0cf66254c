/*
 * Pairs an offer code with an optional percentage string.
 */
package com.brabevex.android.cart

data class OfferInfo(val code: String, val percentage: String?)

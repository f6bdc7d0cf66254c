/*
 * Holds the primary and secondary strings that CartProgressBar carries as its message.
 */
package com.brabevex.android.cart

data class CartProgressBarMessage(
    val primary: String,
    val secondary: String,
)

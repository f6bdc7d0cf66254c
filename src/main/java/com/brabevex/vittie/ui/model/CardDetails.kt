/*
 * Holds a newly entered card as strings, with a flag for saving it.
 */
package com.brabevex.vittie.ui.model

data class CardDetails(
    val cardName: String,
    val cardNumber: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val cardCvv: String,
    val shouldSave: Boolean
)

package com.brabevex.vittie.ui.model

/**
 * Details required to pay with a saved card.
 *
 * @property token The saved card token.
 * @property cvv The Card Verification Value (security code).
 */
data class SavedCardDetails(
    val token: String,
    val cvv: String
)

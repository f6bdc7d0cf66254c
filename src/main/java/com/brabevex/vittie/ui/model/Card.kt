package com.brabevex.vittie.ui.model

/**
 * The card form's entries once they pass validation: the number without spaces, the holder's name,
 * the CVV, the expiry month and two-digit year, and whether the card is to be saved.
 */
class Card {
    var cardNumber: String? = null
    var name: String? = null
    var cvv: String? = null
    var expiryMonth: Int = 0
    var expiryYear: Int = 0
    var shouldSave: Boolean = false
}

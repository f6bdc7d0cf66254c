/*
 * Declares the callback for paying with a card that is already saved. It pairs the cards config
 * and payment details with the stored card and a type string, and is also a PaymentListener.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.ui.model.SavedCardDetails

interface SavedCardPaymentListener : PaymentListener {

    /**
     * This has the same name as CardPaymentListener's method but different parameter types, so a
     * class implementing both gets two overloads, not a clash.
     */
    fun onCardPaymentInitiated(
        cardsConfig: DetailsItem,
        paymentDetails: PaymentDetails,
        savedCard: SavedCardDetails,
        type: String
    )
}

/*
 * Declares the callback for starting a payment with a newly entered card. It extends the
 * memberless PaymentListener, so an implementer can also be held as that type.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.ui.model.CardDetails

interface CardPaymentListener : PaymentListener {

    /**
     * The bank offer is nullable, so implementers must handle a call where no offer is given.
     */
    fun onCardPaymentInitiated(
        details: DetailsItem,
        paymentDetails: PaymentDetails,
        card: CardDetails,
        bankOffer: String?
    )
}

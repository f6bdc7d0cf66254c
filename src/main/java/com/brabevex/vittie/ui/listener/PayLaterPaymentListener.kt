/*
 * Declares the callback for starting a pay-later payment. It receives the option's config, the
 * chosen gateway code and the payment details, and is also a PaymentListener.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails

interface PayLaterPaymentListener : PaymentListener {
    fun onPayLaterInitiated(
        payLaterDetails: DetailsItem,
        selectedGatewayCode: String,
        paymentDetails: PaymentDetails
    )
}

/*
 * Declares the callback for starting a net-banking payment. It does not extend PaymentListener, so
 * an implementer is not usable where that type is required.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem

interface NetBankingPaymentListener {

    /**
     * The bank code is required, while the payment method may be null.
     */
    fun onNetBankingPaymentInitiated(
        netBankingDetails: DetailsItem,
        selectedBankCode: String,
        paymentMethod: String?
    )
}

/*
 * Declares the callback for starting a wallet payment with the chosen wallet code. It is also a
 * PaymentListener.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails

interface WalletPaymentListener : PaymentListener {
    /**
     * The parameters follow the same pattern as the pay-later callback: the config item, the
     * chosen code, then the payment details.
     */
    fun onWalletPaymentInitiated(
        walletsDetails: DetailsItem,
        selectedWalletCode: String,
        paymentDetails: PaymentDetails
    )
}

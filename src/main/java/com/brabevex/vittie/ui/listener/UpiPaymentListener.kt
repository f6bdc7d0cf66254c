/*
 * Declares the callback for a UPI payment made with a typed UPI ID. It carries a flag for whether
 * that ID should be saved.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails

interface UpiPaymentListener : PaymentListener {

    /**
     * All four arguments are non-null, unlike the intent variant, where the UPI config is
     * optional.
     */
    fun onUpiPaymentInitiated(
        upiDetails: DetailsItem,
        paymentDetails: PaymentDetails,
        upiId: String,
        shouldSaveUpi: Boolean
    )
}

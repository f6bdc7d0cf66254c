/*
 * Declares the callback for paying by handing off to an installed UPI app, which is identified by
 * package name.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails

interface UpiIntentPaymentListener : PaymentListener {

    /**
     * The package name is required, while the UPI config and the app's display name may be null.
     */
    fun onUpiIntentPaymentInitiated(
        upiDetails: DetailsItem?,
        paymentDetails: PaymentDetails,
        packageName: String,
        appName: String?
    )
}

/*
 * Waits for the view model to report both a go-ahead and a Dortarix order. It then initiates
 * HyperServices with the saved card, records the transaction on the activity, and starts
 * processing. After acting once, it removes the activity's observers and resets the order, so
 * later emissions no longer reach it.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.ui.model.DortarixSavedCard
import `in`.dortarix.services.HyperServices

class DortarixCardPaymentObserver(
    private val hyperServices: HyperServices,
    private val savedCardData: DortarixSavedCard,
    private val paymentActivity: PaymentActivity
) : Function1<Pair<Boolean?, DortarixOrder?>, Unit> {
    override fun invoke(pair: Pair<Boolean?, DortarixOrder?>) {
        // A false or null flag, or a true flag with a null order, does nothing, and the observer
        // keeps listening.
        if (pair.first != null && pair.first == true && pair.second != null) {
            val payload = DortarixHelper.getInitiatePayload(savedCardData)
            hyperServices.initiate(
                payload,
                DortarixCardPaymentCallback(paymentActivity)
            )
            paymentActivity.lastTransactionPayload = DortarixHelper.getDortarixSavedCardPayload(
                savedCardData,
                pair.second!!
            )
            paymentActivity.lastTransactionItem = savedCardData
            // Process runs after initiate and uses the payload just stored on the activity.
            hyperServices.process(paymentActivity.lastTransactionPayload!!)
            paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(
                paymentActivity
            )
            paymentActivity.viewModel.resetDortarixOrder()
        }
    }
}

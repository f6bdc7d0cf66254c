/*
 * Starts a UPI payment through the payment SDK once an order is ready. When the pair reports true
 * with a non-null order, it initiates the SDK with this callback and builds the transaction
 * payload. It stores that payload and the UPI item on the activity and then processes the stored
 * payload.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.ui.model.DortarixVpa

import `in`.dortarix.services.HyperServices

import kotlin.Pair

internal class DortarixInitiateHandler(
    private val hyperServices: HyperServices,
    private val upiData: DortarixVpa,
    private val activity: PaymentActivity
) : (Pair<Boolean?, DortarixOrder?>) -> Unit {

    override fun invoke(pair: Pair<Boolean?, DortarixOrder?>) {
        if (pair.first == true && pair.second != null) {
            hyperServices.initiate(
                DortarixHelper.getInitiatePayload(upiData),
                DortarixEventCallback(activity)
            )
            activity.lastTransactionPayload = DortarixHelper.getDortarixVpaPayload(upiData, pair.second!!)
            activity.lastTransactionItem = upiData
            hyperServices.process(activity.lastTransactionPayload!!)
            // Removing the observers keeps later emissions from reaching this handler, and the
            // order is reset so the next attempt starts from no order.
            activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(activity)
            activity.viewModel.resetDortarixOrder()
        }
    }
}

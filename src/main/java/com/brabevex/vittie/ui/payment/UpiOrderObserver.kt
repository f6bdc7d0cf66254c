package com.brabevex.vittie.ui.payment

import android.util.Log
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.ui.model.DortarixVpa
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import org.json.JSONObject

/**
 * Starts the Dortarix UPI flow once the order result reports success and carries an order. Any other
 * result is ignored and the observer stays attached.
 */
internal class UpiOrderObserver(
    private val hyperServices: HyperServices,
    private val upiData: DortarixVpa,
    private val activity: PaymentActivity
) : (Pair<Boolean?, DortarixOrder?>) -> Unit {
    override fun invoke(responsePair: Pair<Boolean?, DortarixOrder?>) {
        if (responsePair.first != null && responsePair.first == true) {
            if (responsePair.second != null) {
                // initiate is called before process. An event reaches handleDortarixResponse only
                // when both data and handler are non-null, and it is logged either way.
                hyperServices.initiate(
                    DortarixHelper.getInitiatePayload(upiData),
                    object : HyperPaymentsCallbackAdapter() {
                        override fun onEvent(data: JSONObject?, handler: DortarixResponseHandler?) {
                            if (data != null && handler != null) {
                                activity.handleDortarixResponse(data, handler)
                            }
                            Log.e("PaymentActivity", data.toString())
                        }
                    })
                activity.lastTransactionPayload =
                    DortarixHelper.getDortarixVpaPayload(upiData, responsePair.second!!)
                activity.lastTransactionItem = upiData
                hyperServices.process(activity.lastTransactionPayload!!)
                // Detaching after the first handled order keeps a later emission from running
                // initiate and process again.
                activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(activity)
                activity.viewModel.resetDortarixOrder()
            }
        }
    }
}

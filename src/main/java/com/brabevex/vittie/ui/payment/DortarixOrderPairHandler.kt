/*
 * Turns the view model's flag-and-order pair into a Dortarix net-banking run. It initiates
 * HyperServices with the initiate payload. It then builds the process payload from the order,
 * stores it on the activity and processes it. After acting, it drops the activity's observers on
 * that pair and resets the order.
 */
package com.brabevex.vittie.ui.payment

import android.util.Log
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.ui.model.DortarixNetBanking
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import org.json.JSONObject

/**
 * Observer for the Dortarix order pair: once a true flag and an order arrive, it starts the SDK and
 * runs the payment.
 */
internal class DortarixOrderPairHandler(
    private val hyperServices: HyperServices,
    private val netBankingData: DortarixNetBanking,
    private val activity: PaymentActivity
) : (Pair<Boolean?, DortarixOrder?>) -> Unit {

    override fun invoke(dortarixOrderPair: Pair<Boolean?, DortarixOrder?>) {
        // The null check is already covered by `== true`. A null or false flag, or a missing
        // order, does nothing and leaves the observer attached for a later emission.
        if (dortarixOrderPair.first != null && dortarixOrderPair.first == true && dortarixOrderPair.second!=null) {
            hyperServices.initiate(
                DortarixHelper.getInitiatePayload(netBankingData), object : HyperPaymentsCallbackAdapter() {
                    override fun onEvent(jsonObject: JSONObject?, handler: DortarixResponseHandler?) {
                        // Events reach the activity only when both the JSON and the handler are
                        // non-null. Every event, including null ones, is still logged at error
                        // level under the PaymentActivity tag.
                        if (jsonObject != null && handler != null) activity.handleDortarixResponse(
                            jsonObject,
                            handler
                        )
                        Log.e("PaymentActivity", "$jsonObject")
                    }
                }
            )
            // The payload and item are kept on the activity so they outlive this callback, and
            // process reads the payload straight back.
            activity.lastTransactionPayload =
                DortarixHelper.getDortarixNetBankingPayload(netBankingData, dortarixOrderPair.second!!)
            activity.lastTransactionItem=netBankingData
            hyperServices.process(activity.lastTransactionPayload!!)
            // Observers are removed before the reset, so this handler does not see any value the
            // reset posts.
            activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(activity)
            activity.viewModel.resetDortarixOrder()
        }
    }
}

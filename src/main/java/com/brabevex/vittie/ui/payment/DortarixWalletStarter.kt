package com.brabevex.vittie.ui.payment

import android.util.Log
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.ui.model.DortarixWallet
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import org.json.JSONObject

// An implementation of the contract (Pair<Boolean, DortarixOrder>) -> Unit.
// This class acts as the callback for the Dortarix sub-order creation observer.
internal class DortarixWalletStarter(
    private val hyperServices: HyperServices,
    private val walletData: DortarixWallet,
    private val paymentActivity: PaymentActivity
) : (Pair<Boolean?, DortarixOrder?>) -> Unit {

    /**
     * A false flag or a null order is ignored and the observer stays attached, so a later emission
     * can still start the payment.
     */
    override fun invoke(pair: Pair<Boolean?, DortarixOrder?>) {
        // Ensure the pair is not null and the first element (Boolean) is true.
        // This acts as a flag for a successful operation.
        if (pair != null && pair.first == true) {
            // Guard clause to ensure the second element (DortarixOrder) is not null.
            if (pair.second != null) {

                // Initiate the hyperServices with the payload and a response callback.
                hyperServices.initiate(
                    DortarixHelper.getInitiatePayload(walletData),
                    object : HyperPaymentsCallbackAdapter() {
                        override fun onEvent(data: JSONObject?, handler: DortarixResponseHandler?) {
                            // Only events with both data and handler reach the activity; any other
                            // event is only logged.
                            if (data != null && handler != null) {
                                // Forward the Dortarix response to the payment activity for handling.
                                paymentActivity.handleDortarixResponse(data, handler)
                            }
                            // Every event is logged, and a null data is logged as the text "null".
                            Log.e("PaymentActivity", data.toString())
                        }
                    }
                )

                // Store the payload and item for a potential retry.
                paymentActivity.lastTransactionPayload =
                    DortarixHelper.getDortarixWalletPayload(walletData, pair.second!!)
                // Stored before process() is called, so the retry state is in place while the
                // payment runs.
                paymentActivity.lastTransactionItem = walletData

                // Process the final payment payload.
                hyperServices.process(paymentActivity.lastTransactionPayload!!)

                // Clean up LiveData observers and reset the sub-order state to prevent reuse.
                paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(
                    paymentActivity
                )
                // removeObservers drops every observer this activity has on that LiveData, not
                // only this one.
                paymentActivity.viewModel.resetDortarixOrder()
            }
        }
    }
}

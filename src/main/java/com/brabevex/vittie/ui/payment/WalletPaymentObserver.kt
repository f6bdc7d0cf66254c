/*
 * Starts a Dortarix wallet payment when the order LiveData emits a true flag together with an
 * order. HyperServices is first initiated with a callback that forwards events to the activity.
 * Then the wallet payload, built from the wallet data and the order, is stored on the activity and
 * processed.
 */
package com.brabevex.vittie.ui.payment

import android.util.Log
import androidx.lifecycle.Observer
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.ui.model.DortarixWallet
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import org.json.JSONObject

internal class WalletPaymentObserver(
    private val hyperServices: HyperServices,
    private val walletData: DortarixWallet,
    private val activity: PaymentActivity
) : Observer<Pair<Boolean?, DortarixOrder?>> {
    override fun onChanged(value: Pair<Boolean?, DortarixOrder?>) {

        when {
            // Any other pair, including true with a null order, does nothing and keeps this
            // observer registered.
            value.first == true && value.second != null -> {
                hyperServices.initiate(
                    DortarixHelper.getInitiatePayload(walletData),
                    object : HyperPaymentsCallbackAdapter() {
                        override fun onEvent(data: JSONObject?, handler: DortarixResponseHandler?) {
                            // Only events with both data and a handler reach
                            // handleDortarixResponse, while every event, even a null one, is
                            // logged.
                            if (data != null && handler != null)
                                activity.handleDortarixResponse(data, handler)
                            Log.e("PaymentActivity", data.toString())

                        }
                    })
                activity.lastTransactionPayload = DortarixHelper.getDortarixWalletPayload(walletData, value.second!!)
                activity.lastTransactionItem = walletData
                hyperServices.process(activity.lastTransactionPayload!!)
                // Observers are removed before the order is reset, so any value the reset posts
                // cannot run this flow again.
                activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(
                    activity
                )
                activity.viewModel.resetDortarixOrder()

            }
        }
    }
}

/*
 * Receives events from the Dortarix HyperServices SDK and passes each event with its response
 * handler to the payment activity, logging the event data every time.
 */
package com.brabevex.vittie.ui.payment

import android.util.Log
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject

class DortarixCardPaymentCallback(private val paymentActivity: PaymentActivity) :
    HyperPaymentsCallbackAdapter() {
    override fun onEvent(data: JSONObject?, handler: DortarixResponseHandler?) {
        data?.let {
            handler?.let {
                paymentActivity.handleDortarixResponse(data, it)
            }
        }
        // This runs even when data or handler is null; a null event logs the text "null".
        Log.e("PaymentActivity", data.toString())
    }
}

package com.brabevex.vittie.ui.payment

import android.util.Log
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject

class DortarixEventCallback(private val paymentActivity: PaymentActivity) : HyperPaymentsCallbackAdapter() {

    /**
     * Only events with both a response and a handler reach the activity.
     */
    override fun onEvent(response: JSONObject?, handler: DortarixResponseHandler?) {
        if (response != null && handler != null) {
            paymentActivity.handleDortarixResponse(response, handler)
        }
        // Every event is logged, including null ones, which print as "null".
        Log.e("PaymentActivity", response.toString())
    }
}

/*
 * Receives payment SDK events and passes each one that has both an event and a handler to the
 * activity.
 */
package com.brabevex.vittie.ui.payment

import android.util.Log

import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter

import org.json.JSONObject

class DortarixEventCallback(
    private val activity: PaymentActivity
) : HyperPaymentsCallbackAdapter() {
    override fun onEvent(event: JSONObject?, handler: DortarixResponseHandler?) {
        if (event != null && handler != null) {
            activity.handleDortarixResponse(event, handler)
        }
        // Every event is logged, forwarded or not, and a null event logs as "null".
        Log.e("PaymentActivity", event.toString())
    }
}

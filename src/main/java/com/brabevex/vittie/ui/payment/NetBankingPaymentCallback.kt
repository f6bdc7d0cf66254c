/*
 * Adapter for the hyper payments SDK callbacks that passes each event carrying both a payload and
 * a handler to PaymentActivity.handleDortarixResponse, and logs every event.
 */
package com.brabevex.vittie.ui.payment

import android.util.Log

import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter

import org.json.JSONObject

class NetBankingPaymentCallback(private val activity: PaymentActivity) :
    HyperPaymentsCallbackAdapter() {
    override fun onEvent(p0: JSONObject?, p1: DortarixResponseHandler?) {
        if (p0 != null && p1 != null) {
            activity.handleDortarixResponse(p0, p1)
        }
        Log.e("PaymentActivity", p0.toString())
    }
}

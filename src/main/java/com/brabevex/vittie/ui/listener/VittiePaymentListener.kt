package com.brabevex.vittie.ui.listener

interface VittiePaymentListener {

    /**
     * Both outcomes carry brabevexPaymentId, so either can be matched to its payment.
     */
    fun onPaymentSuccess(id: String, brabevexPaymentId: String)
    fun onPaymentFailure(message: String,brabevexPaymentId: String)
}

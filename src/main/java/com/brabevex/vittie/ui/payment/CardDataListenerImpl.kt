package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.listener.CardDataListener

/**
 * Listener implementation for card data first 6 digits callback.
 *
 * @param activity Reference to the PaymentActivity.
 */
class CardDataListenerImpl(
    private val activity: PaymentActivity,
    private val configId: Int?,
    private val paymentId: Int?,
    private val orderId: String?
) : CardDataListener {
    /**
     * Called with the first six card digits; forwards them with the config, payment and order ids
     * to the view model for a validity check.
     */
    override fun first6digits(text: String) {
        activity.viewModel.checkCardForValidity(
            text,
            configId.toString(),
            paymentId?.toString(),
            orderId
        )
    }
}

/*
 * Opens the Razorpay checkout for a saved card once the view model reports that the order can
 * proceed. It hides the loader and passes the card payload, the configured key and a saved-card
 * initiated event.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import org.json.JSONObject

class RazorpayCardPaymentObserver(
    private val paymentActivity: PaymentActivity,
    private val razorpaySavedCardObj: JSONObject,
    private val cardsConfig: DetailsItem,
    private val info: PaymentInfo,
    private val type: String
) : (Boolean?) -> Unit {
    override fun invoke(canProceed: Boolean?) {
        // False or null emissions are ignored, and the observer stays registered.
        if (canProceed == true) {
            paymentActivity.toggleLoading(false)
            // The key id is non-null asserted, so a gateway config without a key throws here.
            RazorpayHelper.startRazorPayPayment(
                paymentActivity,
                paymentActivity.paymentWebView,
                razorpaySavedCardObj,
                cardsConfig.paymentGateway?.config?.keyId!!,
                paymentActivity.paymentCallback,
                paymentActivity.getSavedCardPaymentInitiatedEventObject(
                    info,
                    razorpaySavedCardObj,
                    type
                )
            )
            // Removes every observer the activity has on this LiveData, so a later true does not
            // open the checkout a second time.
            paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(
                paymentActivity
            )
        }
    }
}

/*
 * Launches a Razorpay UPI payment once invoked with true, and does nothing on false or null. It
 * hides the loader and starts the payment in the activity's web view with the gateway key and the
 * activity's callback as listener. It also attaches an initiation event that carries the downtime
 * severity for the UPI handle.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.ui.util.Util
import com.razorpay.PaymentResultListener

import org.json.JSONObject

internal class RazorpayUpiHandler(
    private val activity: PaymentActivity,
    private val razorpayUpiObj: JSONObject,
    private val upiDetails: DetailsItem,
    private val info: PaymentInfo,
    private val upiId: String
) : (Boolean?) -> Unit {

    override fun invoke(b: Boolean?) {
        if (b == true) {
            activity.toggleLoading(false)
            // The key id assertion throws if the gateway config has no key, and the cast fails if
            // the callback is not a PaymentResultListener. For "name@bank" the handle is "bank".
            // With no '@', indexOf returns -1, so the whole lowercased id is used.
            RazorpayHelper.startRazorPayPayment(
                context = activity,
                webView = activity.paymentWebView,
                payload = razorpayUpiObj,
                key = upiDetails.paymentGateway?.config?.keyId!!,
                listener = activity.paymentCallback as PaymentResultListener,
                paymentInitiatedEvent = activity.getSavedUPIPaymentInitiatedEventObject(
                    info = info,
                    severity = Util.getUpiDownTimeSeverity(
                        paymentData = upiDetails.data,
                        // UPI handle: the part after '@'
                        upiAppName = upiId.lowercase().substring(
                            upiId.indexOf(
                                "@"
                            ) + 1
                        )
                    ),
                    razorpayUpiObj = razorpayUpiObj
                )
            )
            // Detaching the observers stops a later true emission from starting a second payment.
            activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)
        }
    }
}

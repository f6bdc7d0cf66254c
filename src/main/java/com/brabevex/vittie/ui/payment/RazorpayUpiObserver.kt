/*
 * Launches a Razorpay UPI payment once the view model's proceed flag emits true, attaching an
 * initiated event that carries a downtime severity for the UPI handle, then detaches from that
 * LiveData.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.ui.util.Util
import com.razorpay.PaymentResultListener
import org.json.JSONObject

internal class RazorpayUpiObserver(
    private val activity: PaymentActivity,
    private val razorpayUpiObj: JSONObject,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo,
    private val upiDetails: DetailsItem,
    private val upiId: String
) : (Boolean?) -> Unit {

    override fun invoke(paymentProceedResponse: Boolean?) {
        // Null or false does nothing and keeps the observer attached for the next emission.
        if (paymentProceedResponse != null && paymentProceedResponse == true) {
            activity.toggleLoading(false)
            // Severity is looked up by the lowercased text after '@': "Name@OKBank" gives
            // "okbank". With no '@', indexOf returns -1, so the whole lowercased id is used.
            RazorpayHelper.startRazorPayPayment(
                activity,
                activity.paymentWebView,
                razorpayUpiObj,
                detailsItem.paymentGateway?.config?.keyId!!,
                activity.paymentCallback as PaymentResultListener,
                activity.getUPIInitiaitedEventObject(
                    info,
                    Util.getUpiDownTimeSeverity(
                        upiDetails.data, upiId.lowercase().substring(
                            upiId.indexOf("@") + 1
                        )
                    ),
                    razorpayUpiObj
                )
            )
            // Removes every observer this activity has on the flag, so a later true cannot
            // relaunch the payment.
            activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)
        }
    }
}

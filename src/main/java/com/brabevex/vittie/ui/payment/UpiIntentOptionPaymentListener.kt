/*
 * Starts a Razorpay UPI intent payment for a chosen UPI app once the view model signals that the
 * gateway may be used. The listener builds the intent payload from the payment details, the
 * selected package and the order id of the item given at construction. It records the key, payload
 * and event on the activity, then waits on canProceedToPaymentGateway. The first true emission
 * either starts the payment with the key from the passed UPI details or reports INVALID_OPTIONS
 * when that key is null, and in both cases the activity's observers on that LiveData are removed.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.UpiIntentPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

internal class UpiIntentOptionPaymentListener(
    private val activity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : UpiIntentPaymentListener {
    override fun onUpiIntentPaymentInitiated(
        upiDetails: DetailsItem?,
        paymentDetails: PaymentDetails,
        packageName: String,
        appName: String?
    ) {

        activity.callConditionalApis(paymentDetails = paymentDetails, detailsItem = upiDetails)
        // The order id comes from the constructor's item, not from upiDetails, and a missing id
        // becomes an empty string.
        val createOrderRequest = RazorpayHelper.mapToRazorpayUpiIntent(
            selectedPackage = packageName,
            paymentDetails = paymentDetails,
            orderId = detailsItem.paymentGateway?.order?.orderId.orEmpty()

        )
        // The returned value goes into NotesMeta as paymentId, together with the two header values
        // from AuthInterceptor.
        val customerMobile = PaymentModule.gePaymentId()
        val razorpayUpiIntentData = RazorpayHelper.getRazorpayUpiIntentData(
            paymentDetails = createOrderRequest,
            notesMeta = NotesMeta(
                paymentId = customerMobile,
                moriarty = AuthInterceptor.moriartyHeader,
                vittieVersion = AuthInterceptor.paymentSdkVersionHeader
            )
        )
        // May be null here; the observer below then fails the payment instead of starting it.
        activity.lastTransactionKey = upiDetails?.paymentGateway?.config?.keyId
        activity.lastTransactionPayload = razorpayUpiIntentData
        activity.lastTransactionEvent = activity.getUPIIntentPaymentInitiaitedEventObject(
            info = info,
            severity = Util.getUpiDownTimeSeverity(paymentData = upiDetails?.data, upiAppName = appName),
            razorpayUpiIntentObj = razorpayUpiIntentData
        )
        // LiveData delivers its latest value to a new observer once the activity is active, so a
        // value that is already true starts the payment right away, while false or null leaves the
        // observer registered for the next emission.
        activity.viewModel.canProceedToPaymentGateway.observe(
            activity,
            { canProceedToPaymentGateway ->
                if (canProceedToPaymentGateway == true) {
                    activity.toggleLoading(showLoading = false)
                    // The key is read again at emission time from the same nullable chain that was
                    // stored in lastTransactionKey.
                    val keyId = upiDetails?.paymentGateway?.config?.keyId
                    if (keyId == null) {
                        activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)
                        (activity.paymentCallback as PaymentResultListener).onPaymentError(
                            Checkout.INVALID_OPTIONS,
                            "Payment gateway key is missing"
                        )
                        return@observe
                    }
                    RazorpayHelper.startRazorPayUpiPayment(
                        context = activity,
                        webView = activity.paymentWebView,
                        payload = razorpayUpiIntentData,
                        key = keyId,
                        listener = (activity.paymentCallback as PaymentResultListener),
                        paymentInitiatedEvent = activity.getUPIIntentPaymentInitiaitedEventObject(
                            info = info,
                            severity = Util.getUpiDownTimeSeverity(
                                paymentData = upiDetails?.data,
                                upiAppName = appName
                            ),
                            razorpayUpiIntentObj = razorpayUpiIntentData
                        )
                    )
                    // removeObservers(activity) drops every observer this activity owns on the
                    // LiveData, so a later true value cannot start a second payment.
                    activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)
                }
            }
        )
    }


}

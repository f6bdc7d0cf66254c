/*
 * Handles a UPI collect payment for a typed VPA and sends it to either the Dortarix or the
 * Razorpay flow, chosen by the gateway name of the item given at construction. Both paths first
 * run callConditionalApis. The Dortarix path maps the VPA, prefetches, sends an initiated event
 * and requests a Dortarix order, then hands the result to DortarixInitiateHandler through
 * canProceedToPaymentGatewayAndDortarixOrder. The Razorpay path builds the UPI payload, records
 * the key, payload and event on the activity, and registers RazorpayUpiObserver on
 * canProceedToPaymentGateway.
 */
package com.brabevex.vittie.ui.payment

import android.view.ViewGroup
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.UpiPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util
import `in`.dortarix.services.HyperServices

internal class UpiOptionPaymentListener(
    private val activity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : UpiPaymentListener {
    override fun onUpiPaymentInitiated(
        upiDetails: DetailsItem,
        paymentDetails: PaymentDetails,
        upiId: String,
        shouldSaveUpi: Boolean
    ) {
        activity.callConditionalApis(paymentDetails = paymentDetails, detailsItem = upiDetails)

        // String?.equals is null-safe and case-sensitive, so a missing gateway or any spelling
        // other than exactly DORTARIX takes the Razorpay branch.
        if (detailsItem.paymentGateway?.gateway.equals("DORTARIX")) {
            activity.toggleLoading(showLoading = true)
            // The !! requires upiDetails.paymentGateway to be non-null; when it is null, the let
            // yields null and a NullPointerException is thrown.
            val upi = upiDetails.paymentGateway?.let {
                DortarixHelper.mapToDortarixVpa(
                    vpa = upiId,
                    gatewayInfo = it,
                    returnUrl = paymentDetails.redirectUrl.orEmpty()
                )
            }!!

            DortarixHelper.performPreFetch(details = upi)

            val hyperServices = HyperServices(
                activity,
                activity.findViewById<ViewGroup>(android.R.id.content)
            )

            activity.sendDortarixUPIInitiaitedEventObject(
                info = info,
                pGateway = detailsItem.paymentGateway?.gateway,
                pMethod = detailsItem.paymentMethod.toString(),
                pOptionSource = upiId.split("@").getOrNull(1).toString()
            )

            // shortlink and paymentMethod are asserted non-null, so the call throws if either is
            // missing.
            activity.viewModel.createDortarixOrder(
                shortlink = paymentDetails.shortlink!!,
                mode = upiDetails.paymentMethod!!,
                inlineFlag = true
            )

            // Registered after the order request; the order result and the mapped VPA reach
            // DortarixObserver through this LiveData.
            activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                activity,
                DortarixInitiateHandler(
                    hyperServices = hyperServices,
                    upiData = upi,
                    activity = activity
                )
            )
        } else {

            Util.hideSoftKeyboard(activity)

            // As in the intent flow, the order id is taken from the constructor's item and falls
            // back to an empty string.
            val createOrderRequest = RazorpayHelper.mapToRazorpayUpi(
                vpa = upiId,
                paymentDetails = paymentDetails,
                orderId = detailsItem.paymentGateway?.order?.orderId.orEmpty()
            )
            val customerMobile = PaymentModule.gePaymentId()
            val razorpayUpiData = RazorpayHelper.getRazorpayUpiData(
                paymentDetails = createOrderRequest,
                notesMeta = NotesMeta(
                    paymentId = customerMobile,
                    moriarty = AuthInterceptor.moriartyHeader,
                    vittieVersion = AuthInterceptor.paymentSdkVersionHeader
                )
            )

            activity.lastTransactionKey = upiDetails.paymentGateway?.config?.keyId
            activity.lastTransactionPayload = razorpayUpiData
            activity.lastTransactionEvent = activity.getUPIInitiaitedEventObject(
                info = info,
                severity = Util.getUpiDownTimeSeverity(
                    paymentData = upiDetails.data,
                    upiAppName = upiId.lowercase().substring(
                        upiId.indexOf("@").plus(1)
                    )
                ),
                razorpayUpiObj = razorpayUpiData
            )

            // Unlike the Dortarix path, no loading is shown here; the observer receives the same
            // payload, item, UPI details and id, and this method makes no payment call itself.
            activity.viewModel.canProceedToPaymentGateway.observe(
                activity,
                RazorpayUpiObserver(
                    activity = activity,
                    razorpayUpiObj = razorpayUpiData,
                    detailsItem = detailsItem,
                    info = info,
                    upiDetails = upiDetails,
                    upiId = upiId
                )
            )
        }
    }


}

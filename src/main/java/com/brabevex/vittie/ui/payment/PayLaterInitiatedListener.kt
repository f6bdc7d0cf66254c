/*
 * Turns a pay-later selection into a gateway launch that waits until the payment activity's view
 * model signals readiness. Conditional API calls run first for both gateways. The Dortarix path
 * then prepares a wallet, HyperServices and an order request, while the Razorpay path builds a
 * JSON payload and stores it on the activity's last-transaction fields. Each path ends by
 * attaching a starter object to a LiveData, which performs the launch when it emits.
 */
package com.brabevex.vittie.ui.payment

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.PayLaterPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import `in`.dortarix.services.HyperServices

/**
 * Routes a pay-later selection to Dortarix or Razorpay, choosing by the gateway on the constructor's
 * detailsItem, not on payLaterDetails.
 */
class PayLaterInitiatedListener(
    private val activity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : PayLaterPaymentListener {
    override fun onPayLaterInitiated(
        payLaterDetails: DetailsItem,
        selectedGatewayCode: String,
        paymentDetails: PaymentDetails
    ) {
        // Runs before the gateway check, so both branches get these calls.
        activity.callConditionalApis(paymentDetails, payLaterDetails)
        // Case-sensitive match on "DORTARIX". A null gateway makes equals return false, so it takes
        // the Razorpay branch.
        if (detailsItem.paymentGateway?.gateway.equals(
                "DORTARIX",
                ignoreCase = false
            )
        ) {
            activity.toggleLoading(true)
            // Yields null when payLaterDetails has no gateway, and redirectUrl falls back to an
            // empty string.
            val dortarixWallet = payLaterDetails.paymentGateway?.let {
                DortarixHelper
                    .mapToDortarixWallet(
                        selectedGatewayCode,
                        it,
                        paymentDetails.redirectUrl ?: ""
                    )
            }
            DortarixHelper.performPreFetch(dortarixWallet!!)
            // The SDK is bound to the activity's root content view, android.R.id.content.
            val hyperServices = HyperServices(
                activity as FragmentActivity,
                activity.findViewById<ViewGroup>(android.R.id.content)
            )
            activity.sendDortarixPayLaterPaymentInitiatedEvent(
                info,
                detailsItem.paymentGateway?.gateway,
                detailsItem.paymentMethod.toString(),
                selectedGatewayCode
            )
            // The order is requested here but is consumed only by DortarixWalletStarter once the
            // LiveData below emits.
            activity.viewModel.createDortarixOrder(
                paymentDetails.shortlink!!,
                payLaterDetails.paymentMethod!!,
                true
            )
            activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                activity,
                DortarixWalletStarter(hyperServices, dortarixWallet, activity)
            )
        } else {
            // Taken from the constructor's detailsItem, whereas the Razorpay key below is read
            // from payLaterDetails.
            val uniqueTransactionId = detailsItem.paymentGateway?.order?.orderId ?: ""
            val razorpayPayLaterObj = RazorpayHelper.mapToRazorpayPayLater(
                selectedGatewayCode,
                paymentDetails,
                uniqueTransactionId
            )
            // NotesMeta attaches the payment id and the SDK version and moriarty header values to
            // the payload.
            val razorpayJsonObject = RazorpayHelper.getRazorpayPayLaterData(
                razorpayPayLaterObj,
                NotesMeta(
                    paymentId = PaymentModule.gePaymentId(),
                    vittieVersion = AuthInterceptor.paymentSdkVersionHeader,
                    moriarty = AuthInterceptor.moriartyHeader
                )
            )
            // These are stored on the activity rather than passed along, since
            // RazorpayPaylaterStarter receives only the payload, detailsItem and info.
            activity.lastTransactionKey = payLaterDetails.paymentGateway?.config?.keyId
            activity.lastTransactionPayload = razorpayJsonObject
            activity.lastTransactionEvent =
                activity.getPayLaterPaymentInitiatedObject(info, razorpayJsonObject)

            // The launch waits for canProceedToPaymentGateway to emit, and the observer is tied to
            // the activity's lifecycle.
            activity.viewModel.canProceedToPaymentGateway.observe(
                activity,
                RazorpayPaylaterStarter(activity, razorpayJsonObject, detailsItem, info)
            )
        }
    }
}

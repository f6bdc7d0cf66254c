/*
 * Sends a chosen net-banking bank to one of two gateways. The Dortarix path maps the details into
 * its own payload, prefetches and sends an initiated event. It then asks the view model for an
 * order and waits on the flag-and-order pair before initiating and processing through
 * HyperServices. The Razorpay path builds its payload up front and stores the key, payload and
 * event on the activity. It then waits for canProceedToPaymentGateway to turn true before
 * launching checkout. Each observer removes every observer the activity has on its LiveData once
 * it acts.
 */
package com.brabevex.vittie.ui.payment

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.NetBankingPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util
import com.razorpay.PaymentResultListener
import `in`.dortarix.services.HyperServices

/**
 * Starts a net-banking payment through Dortarix when the gateway name is exactly "DORTARIX", and
 * through Razorpay for any other or null gateway.
 */
class PaymentActivityNetBankingListener(
    private val activity: PaymentActivity,
    private val info: PaymentInfo,
    private val detailsItem: DetailsItem
) : NetBankingPaymentListener {

    override fun onNetBankingPaymentInitiated(
        netBankingDetails: DetailsItem,
        selectedBankCode: String,
        paymentMethod: String?
    ) {
        // This call runs for both gateways, before either branch starts.
        activity.callConditionalApis(info.paymentDetails, netBankingDetails)
        // Case-sensitive match: "dortarix" or a null gateway takes the Razorpay branch.
        if (detailsItem.paymentGateway?.gateway.equals("DORTARIX", false)) {
            val lifecycleOwner = activity as LifecycleOwner
            // Only this branch turns loading on; the Razorpay branch turns it off once its flag
            // opens.
            activity.toggleLoading(true)
            // A null payment method or a missing redirect URL becomes an empty string. The gateway
            // of netBankingDetails is force-unwrapped, so it throws here when null.
            val netBankingData = DortarixHelper.mapToDortarixNetBanking(
                paymentMethod ?: "",
                netBankingDetails.paymentGateway!!,
                info.paymentDetails?.redirectUrl ?: ""
            )
            DortarixHelper.performPreFetch(netBankingData)

            // A new SDK instance is created for each initiation and bound to the activity's root
            // content view.
            val hyperServices = HyperServices(activity, activity.findViewById<ViewGroup>(android.R.id.content))
            activity.sendDortarixNetbankingInitiaitedEvent(
                info,
                detailsItem.paymentGateway?.gateway.toString(),
                detailsItem.paymentMethod.toString(),
                selectedBankCode
            )
            // The shortlink and payment method are force-unwrapped, and the trailing true is
            // passed through to the view model unchanged.
            activity.viewModel.createDortarixOrder(
                info.paymentDetails?.shortlink!!,
                netBankingDetails.paymentMethod!!,
                true
            )
            // Initiation and processing run only once the flag is true and an order is present.
            // Any other emission leaves this observer waiting.
            activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(lifecycleOwner, { pair ->
                if (pair.first != null && pair.first == true && pair.second!=null) {
                    hyperServices.initiate(
                        DortarixHelper.getInitiatePayload(netBankingData),
                        DortarixEventCallback(activity)
                    )
                    activity.lastTransactionPayload =
                        DortarixHelper.getDortarixNetBankingPayload(netBankingData, pair.second!!)
                    activity.lastTransactionItem=netBankingData
                    hyperServices.process(activity.lastTransactionPayload!!)
                    activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(lifecycleOwner)
                    activity.viewModel.resetDortarixOrder()
                }

            })
        } else {
            val lifecycleOwner = activity as LifecycleOwner
            // Returns early with nothing stored when paymentDetails is null. A missing order id
            // becomes an empty string.
            val netBankingData = RazorpayHelper.mapToRazorpayNetBanking(
                selectedBankCode,
                info.paymentDetails ?: return,
                detailsItem.paymentGateway?.order?.orderId ?: ""
            )
            // A null mapping result also returns early. The notes carry the payment id, the SDK
            // version header and the moriarty header.
            val razorpayNetbankingObj = netBankingData?.let {
                RazorpayHelper.getRazorpayNetBankingData(
                    it,
                    NotesMeta(
                        paymentId = PaymentModule.gePaymentId(),
                        vittieVersion = AuthInterceptor.paymentSdkVersionHeader,
                        moriarty = AuthInterceptor.moriartyHeader
                    )
                )
            } ?: return
            // These fields record the last attempt on the activity. The same event is rebuilt
            // below when checkout starts.
            activity.lastTransactionKey = detailsItem.paymentGateway?.config?.keyId
            activity.lastTransactionPayload=razorpayNetbankingObj
            activity.lastTransactionEvent= activity.getNetbankingInitiaitedEventObject(
                info, Util.getNetbankingItemDownTimeSeverity(
                    netBankingDetails.data, selectedBankCode
                ), razorpayNetbankingObj
            )
            // Only a true value launches checkout, and false or null keeps waiting. The key id is
            // force-unwrapped here, so a missing config throws at launch rather than when the
            // payload is built.
            activity.viewModel.canProceedToPaymentGateway.observe(lifecycleOwner, { value ->
                if (value == true) {
                    activity.toggleLoading(false)
                    RazorpayHelper.startRazorPayPayment(
                        activity,
                        activity.paymentWebView,
                        razorpayNetbankingObj,
                        detailsItem.paymentGateway?.config?.keyId!!,
                        activity.paymentCallback as PaymentResultListener,
                        activity.getNetbankingInitiaitedEventObject(
                            info, Util.getNetbankingItemDownTimeSeverity(
                                netBankingDetails.data, selectedBankCode
                            ), razorpayNetbankingObj
                        )
                    )
                    // This removes every observer the activity holds on this LiveData, not only
                    // this one.
                    activity.viewModel.canProceedToPaymentGateway.removeObservers(lifecycleOwner)
                }
            })
        }
    }

}

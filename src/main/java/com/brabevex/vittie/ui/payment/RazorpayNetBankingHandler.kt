package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.ui.util.Util
import com.razorpay.PaymentResultListener
import org.json.JSONObject

/**
 * Observer for the Razorpay gate: on true it opens checkout once with the prepared request.
 */
internal class RazorpayNetBankingHandler(
    private val activity: PaymentActivity,
    private val razorpayNetbankingObj: JSONObject,
    private val detailsItem: DetailsItem,
    private val vittiePaymentInfo: PaymentInfo,
    private val bankCode: String
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        if (value == true) {
            activity.toggleLoading(false)

            // Throws if the gateway config has no key id, before any checkout starts.
            val razorpayKeyId = detailsItem.paymentGateway?.config?.keyId!!

            activity.let {
                RazorpayHelper.startRazorPayPayment(
                    activity = it,
                    addAndViewLayout = activity.paymentWebView,
                    razorpayNetbankingObj = razorpayNetbankingObj,
                    razorpayKeyId = razorpayKeyId,
                    paymentCallback = activity.paymentCallback as PaymentResultListener,
                    initiateEventPayload = activity.getNetbankingInitiaitedEventObject(
                        paymentInfo = vittiePaymentInfo,
                        severity = Util.getNetbankingItemDownTimeSeverity(
                            paymentConfigData = detailsItem.data,
                            bankCode = bankCode
                        ),
                        requestPayload = razorpayNetbankingObj
                    )
                )
            }

            // Uses the activity as owner, so it must match the owner that registered this handler;
            // otherwise checkout can repeat.
            activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)
        }
    }
}

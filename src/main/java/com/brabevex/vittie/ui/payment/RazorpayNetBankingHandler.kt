/*
 * Acts as an observer of the canProceedToPaymentGateway flag. It launches Razorpay net-banking
 * checkout with a prebuilt payload once the flag is true, then detaches every observer the
 * activity holds on that flag. It works like the Razorpay branch of
 * PaymentActivityNetBankingListener, as a standalone function object.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.ui.util.Util
import com.razorpay.PaymentResultListener
import org.json.JSONObject

/**
 * Holds the prebuilt payload and bank code so the downtime severity can be computed when checkout
 * starts.
 */
internal class RazorpayNetBankingHandler(
    private val activity: PaymentActivity,
    private val razorpayNetbankingObj: JSONObject,
    private val detailsItem: DetailsItem,
    private val vittiePaymentInfo: PaymentInfo,
    private val bankCode: String
) : (Boolean?) -> Unit {

    /**
     * A false or null flag does nothing and keeps the observer attached.
     */
    override fun invoke(value: Boolean?) {
        if (value == true) {
            activity.toggleLoading(false)

            // This is force-unwrapped, so a gateway without a config or key id throws after
            // loading has already been switched off.
            val razorpayKeyId = detailsItem.paymentGateway?.config?.keyId!!

            activity.let {
                RazorpayHelper.startRazorPayPayment(
                    context = it,
                    webView = activity.paymentWebView,
                    payload = razorpayNetbankingObj,
                    key = razorpayKeyId,
                    listener = activity.paymentCallback as PaymentResultListener,
                    paymentInitiatedEvent = activity.getNetbankingInitiaitedEventObject(
                        info = vittiePaymentInfo,
                        severity = Util.getNetbankingItemDownTimeSeverity(
                            paymentData = detailsItem.data,
                            bankCode = bankCode
                        ),
                        razorpayNetbankingObj = razorpayNetbankingObj
                    )
                )
            }

            // Removing all of the activity's observers keeps a later true value from launching
            // checkout again.
            activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)
        }
    }
}

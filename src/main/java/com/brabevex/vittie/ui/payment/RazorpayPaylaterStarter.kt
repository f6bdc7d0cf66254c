package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import org.json.JSONObject

// An implementation of the (Boolean?) -> Unit interface.
// This is used to observe a LiveData<Boolean?>.
internal class RazorpayPaylaterStarter(
    private val paymentActivity: PaymentActivity,
    private val razorpayPaylaterObj: JSONObject,
    private val detailsItem: DetailsItem,
    private val paymentInfo: PaymentInfo
) : (Boolean?) -> Unit {

    // The invoke() function is triggered when the observed LiveData emits a new value.
    override fun invoke(canProceed: Boolean?) {
        // Null and false emissions are ignored, and the observer stays attached until a true
        // arrives.
        if (canProceed != null) {
            if (canProceed) {
                paymentActivity.toggleLoading(false)
                // Throws if keyId is null.
                RazorpayHelper.startRazorPayPayment(
                    paymentActivity,
                    paymentActivity.paymentWebView,
                    razorpayPaylaterObj,
                    detailsItem.paymentGateway?.config?.keyId!!,
                    paymentActivity.paymentCallback,
                    paymentActivity.getPayLaterPaymentInitiatedObject(paymentInfo, razorpayPaylaterObj)
                )
                // Removed after starting so a later true does not open checkout again; this drops
                // all of the activity's observers on that LiveData.
                paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(paymentActivity)
            }
        }
    }
}

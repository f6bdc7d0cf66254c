package com.brabevex.vittie.ui.payment

import android.view.ViewGroup
import androidx.lifecycle.Observer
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
import java.util.Locale

/**
 * Starts a saved-UPI payment through Dortarix or Razorpay, chosen by the gateway on the UPI config.
 */
class UpiPaymentInitiatedListener(
    private val paymentActivity: PaymentActivity,
    private val info: PaymentInfo
) : UpiPaymentListener {
    override fun onUpiPaymentInitiated(
        upiDetails: DetailsItem,
        paymentDetails: PaymentDetails,
        upiId: String,
        shouldSaveUpi: Boolean
    ) {
        // Runs before either gateway branch, so both paths share it.
        paymentActivity.callConditionalApis(paymentDetails, upiDetails)
        when {
            // The match is exact and case-sensitive. A null gateway or any other value takes the
            // Razorpay branch, so paymentGateway is non-null inside this branch.
            upiDetails.paymentGateway?.gateway.equals("DORTARIX") -> {
                paymentActivity.toggleLoading(true)
                val dortarixPaymentMethod = upiDetails.paymentGateway?.let {
                    DortarixHelper.mapToDortarixVpa(
                        upiId,
                        it,
                        paymentDetails.redirectUrl ?: ""
                    )
                }
                // Prefetch runs before the order is created, so it does not wait on the order
                // response.
                DortarixHelper.performPreFetch(dortarixPaymentMethod!!)
                val wrapper = paymentActivity.findViewById<ViewGroup>(android.R.id.content)
                val hyperServices = HyperServices(paymentActivity, wrapper)
                paymentActivity.sendDortarixSavedUPIPaymentInitiatedEvent(
                    info,
                    upiDetails.paymentMethod.toString(),
                    upiDetails.paymentGateway!!.name,
                    upiId.split("@").getOrNull(1).toString()
                )
                paymentActivity.viewModel.createDortarixOrder(
                    paymentDetails.shortlink!!,
                    upiDetails.paymentMethod!!, true
                )
                // The Dortarix payment starts only when this LiveData later emits both a go-ahead
                // and an order. The observer then removes itself.
                paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                    paymentActivity,
                    Observer(
                        UpiOrderObserver(
                            hyperServices,
                            dortarixPaymentMethod,
                            paymentActivity
                        )
                    )
                )
            }

            else -> {
                val razorpayUpi = RazorpayHelper.mapToRazorpayUpi(
                    upiId,
                    paymentDetails,
                    upiDetails.paymentGateway?.order?.orderId ?: ""
                )
                val razorpayData =
                    RazorpayHelper.getRazorpayUpiData(
                        razorpayUpi, NotesMeta(
                            PaymentModule.gePaymentId(),
                            moriarty = AuthInterceptor.moriartyHeader,
                            vittieVersion = AuthInterceptor.paymentSdkVersionHeader
                        )
                    )
                // The key, payload and event are kept on the activity. The checkout itself starts
                // only from RazorpayUpiPaymentObserver.
                paymentActivity.lastTransactionKey = upiDetails.paymentGateway?.config?.keyId
                paymentActivity.lastTransactionPayload = razorpayData
                paymentActivity.lastTransactionEvent =
                    paymentActivity.getSavedUPIPaymentInitiatedEventObject(
                        info,
                        Util.getUpiDownTimeSeverity(
                            upiDetails.data,
                            // UPI handle: the part after the '@'
                            upiId.lowercase(Locale.ROOT).substring(upiId.indexOf("@") + 1)
                        ),
                        razorpayData
                    )
                paymentActivity.viewModel.canProceedToPaymentGateway.observe(
                    paymentActivity,
                    Observer(
                        RazorpayUpiHandler(
                            paymentActivity,
                            razorpayData,
                            upiDetails,
                            info,
                            upiId
                        )
                    )
                )
            }
        }
    }
}

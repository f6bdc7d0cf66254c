/*
 * Turns a saved-card selection into a gateway payment. For Dortarix, it prefetches, builds
 * HyperServices on the activity's content view, sends an event, asks the view model for an order,
 * and leaves the charge to DortarixCardPaymentObserver. For any other gateway, it builds a
 * Razorpay payload, stores it with the key and event on the activity as the last transaction, and
 * leaves the checkout to RazorpayCardPaymentObserver. Both paths wait for a view model LiveData to
 * emit later, so no payment starts inside this listener itself.
 */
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
import com.brabevex.vittie.ui.listener.SavedCardPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.model.SavedCardDetails
import `in`.dortarix.services.HyperServices

/**
 * Starts a saved-card payment through Dortarix or Razorpay, chosen by the gateway on the cards
 * config.
 */
class SavedCardPaymentInitiatedListener(
    private val paymentActivity: PaymentActivity,
    private val info: PaymentInfo
) : SavedCardPaymentListener {
    override fun onCardPaymentInitiated(
        cardsConfig: DetailsItem,
        paymentDetails: PaymentDetails,
        savedCard: SavedCardDetails,
        type: String
    ) {
        // This runs before the gateway choice, so both branches get the same conditional API
        // calls.
        paymentActivity.callConditionalApis(paymentDetails, cardsConfig)
        when {
            // Uses Kotlin's null-safe String equals. A missing gateway, or any other value
            // including a different case such as "dortarix", falls to the Razorpay branch.
            cardsConfig.paymentGateway?.gateway.equals("DORTARIX") -> {
                paymentActivity.toggleLoading(true)
                // A missing redirect URL is passed as an empty string.
                val dortarixPaymentMethod = cardsConfig.paymentGateway?.let {
                    DortarixHelper.mapToDortarixSavedCard(
                        savedCard.token,
                        savedCard.cvv,
                        it,
                        paymentDetails.redirectUrl ?: ""
                    )
                }
                // This branch already requires a gateway, so the assertion fails only if
                // mapToDortarixSavedCard itself returns null.
                DortarixHelper.performPreFetch(dortarixPaymentMethod!!)
                val wrapper = paymentActivity.findViewById<ViewGroup>(android.R.id.content)
                // HyperServices is attached to the activity's root content view and handed to the
                // observer, which calls initiate and process on it.
                val hyperServices = HyperServices(paymentActivity, wrapper)
                paymentActivity.sendDortarixSavedCardPaymentInitiatedEvent(
                    info,
                    paymentDetails.paymentMethod.toString(),
                    paymentDetails.gateway.toString(),
                    type
                )
                // Both the shortlink and the card payment method must be non-null, or this throws.
                // The result arrives through canProceedToPaymentGatewayAndDortarixOrder.
                paymentActivity.viewModel.createDortarixOrder(
                    paymentDetails.shortlink!!,
                    cardsConfig.paymentMethod!!, true
                )
                // The card is charged only when this LiveData emits a go-ahead together with an
                // order. DortarixCardPaymentObserver then stops observing.
                paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                    paymentActivity,
                    Observer(
                        DortarixCardPaymentObserver(
                            hyperServices,
                            dortarixPaymentMethod,
                            paymentActivity
                        )
                    )
                )
            }

            else -> {
                // Missing customer or order ids become empty strings rather than failing.
                val razorpaySavedCard = RazorpayHelper.mapToRazorpaySavedCard(
                    savedCard,
                    cardsConfig.paymentGateway?.customer?.id ?: "",
                    paymentDetails,
                    cardsConfig.paymentGateway?.order?.orderId ?: ""
                )
                val razorpaySavedCardObj =
                    RazorpayHelper.getRazorpaySavedCardData(
                        razorpaySavedCard,
                        NotesMeta(
                            PaymentModule.gePaymentId(), moriarty = AuthInterceptor.moriartyHeader,
                            vittieVersion = AuthInterceptor.paymentSdkVersionHeader
                        )
                    )
                // The key, payload and event are stored on the activity as the last transaction
                // before the checkout opens.
                paymentActivity.lastTransactionKey = cardsConfig.paymentGateway?.config?.keyId
                paymentActivity.lastTransactionPayload = razorpaySavedCardObj
                paymentActivity.lastTransactionEvent =
                    paymentActivity.getSavedCardPaymentInitiatedEventObject(
                        info,
                        razorpaySavedCardObj,
                        type
                    )
                // The checkout opens only when canProceedToPaymentGateway emits true. With the
                // activity as lifecycle owner, observation ends with the activity.
                paymentActivity.viewModel.canProceedToPaymentGateway.observe(
                    paymentActivity,
                    Observer(
                        RazorpayCardPaymentObserver(
                            paymentActivity,
                            razorpaySavedCardObj,
                            cardsConfig,
                            info,
                            type
                        )
                    )
                )
            }
        }
    }
}

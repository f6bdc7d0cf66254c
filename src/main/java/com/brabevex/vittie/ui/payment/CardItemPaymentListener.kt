/*
 * Starts a card autopay payment through Razorpay once the view model allows it. It first triggers
 * the activity's conditional API calls and builds the card payload with notes metadata. It then
 * checks whether the activity's card BIN data has been set. When it has, the key, payload and
 * initiated event for this attempt are stored on the activity, and an observer on
 * canProceedToPaymentGateway launches Razorpay on the first true value and then detaches.
 * Otherwise no payment starts, the user sees a toast and the failure goes to Crashlytics.
 */
package com.brabevex.vittie.ui.payment

import android.widget.Toast
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.CardPaymentListener
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentResultListener

class CardItemPaymentListener(private val paymentActivity: PaymentActivity,
                              private val detailsItem: DetailsItem,
                              private val info: PaymentInfo,
) : CardPaymentListener {

  override fun onCardPaymentInitiated(details: DetailsItem, paymentDetails: PaymentDetails, card: CardDetails, bankOffer: String?) {
    paymentActivity.callConditionalApis(paymentDetails, details)
    // The order id comes from the constructor's detailsItem and the customer id from the details
    // argument, and either one becomes an empty string when missing.
    val razorpayCardPayloadString =
      RazorpayHelper.mapToRazorpayCardAutopay(
        card, paymentDetails, detailsItem.paymentGateway?.order?.orderId ?: "",
        details.paymentGateway?.customer?.id ?: "", 1
      )
        .let { cardPayload ->
          RazorpayHelper.getRazorpayCardAutopayData(
            cardPayload, NotesMeta(
              paymentId = PaymentModule.gePaymentId(),
              vittieVersion = AuthInterceptor.paymentSdkVersionHeader,
              moriarty = AuthInterceptor.moriartyHeader
            )
          )
        }

    // The bin data is lateinit; reading it before it is set throws instead of returning null
    val isCardBinDataInitialized = try {
      // The value read here is thrown away; only whether the access throws matters.
      paymentActivity.cardBinDataV2Autopay
      true
    } catch (e: UninitializedPropertyAccessException) {
      false
    }

    if (isCardBinDataInitialized) {
      paymentActivity.lastTransactionKey = details.paymentGateway?.config?.keyId
      paymentActivity.lastTransactionPayload = razorpayCardPayloadString
      paymentActivity.lastTransactionEvent =
        paymentActivity.getCardPaymentInitiaitedEventObject(info, Util.getCardPaymentDownTimeSeverity(detailsItem.data,
          paymentActivity.cardBinDataV2Autopay.bankCode, paymentActivity.cardBinDataV2Autopay.brand, paymentActivity.cardBinDataV2Autopay.type), razorpayCardPayloadString, paymentActivity.cardBinDataV2Autopay)

      // LiveData hands its current value to a newly active observer, so a flag that is already
      // true starts payment at once, while null or false just waits.
      paymentActivity. viewModel.canProceedToPaymentGateway.observe(paymentActivity) { canProceed ->
        if (canProceed == true) {
          paymentActivity.toggleLoading(false)
          // Throws if the gateway keyId is null or if paymentCallback is not a
          // PaymentResultListener.
          RazorpayHelper.startRazorPayPayment(
            paymentActivity,
            paymentActivity.paymentWebView,
            razorpayCardPayloadString,
            detailsItem.paymentGateway?.config?.keyId!!, paymentActivity.paymentCallback as PaymentResultListener,
            paymentActivity.getCardPaymentInitiaitedEventObject(info, Util.getCardPaymentDownTimeSeverity(detailsItem.data,
              paymentActivity.cardBinDataV2Autopay.bankCode, paymentActivity.cardBinDataV2Autopay.brand, paymentActivity.cardBinDataV2Autopay.type), razorpayCardPayloadString, paymentActivity.cardBinDataV2Autopay)
          )
          // Removing every observer the activity holds on this LiveData stops a later true value
          // from starting a second payment.
          paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(paymentActivity)
        }
      }
    } else {
      // Nothing is started on this path, and the loading state is not changed.
      Toast.makeText(paymentActivity, "Something is not right", Toast.LENGTH_SHORT).show()
      FirebaseCrashlytics.getInstance()
        .recordException(RuntimeException("Card payment initiation failed as cardBinDataV2 is not initialised"))
    }
  }
}

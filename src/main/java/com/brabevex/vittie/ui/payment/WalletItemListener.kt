/*
 * Runs the chosen wallet payment after the activity's conditional API calls. The Dortarix path
 * shows loading and maps and prefetches the wallet. It then creates a HyperServices instance on
 * the activity's content view, logs the initiation, requests a Dortarix order and hands the rest
 * to a WalletPaymentObserver. The Razorpay path builds a wallet payload and records the attempt's
 * key, payload and event on the activity. It starts Razorpay on the first true
 * canProceedToPaymentGateway value and then detaches its observers.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.WalletPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.razorpay.PaymentResultListener
import `in`.dortarix.services.HyperServices

/**
 * Bridges a wallet selection to a payment gateway, choosing Dortarix or Razorpay by the gateway of
 * the DetailsItem given at construction.
 */
class WalletItemListener(private val paymentActivity: PaymentActivity,
                         private val detailsItem: DetailsItem,
                         private val info: PaymentInfo) : WalletPaymentListener {
  override fun onWalletPaymentInitiated(walletsDetails: DetailsItem,
                                        selectedWalletCode: String,
                                        paymentDetails: PaymentDetails) {
    paymentActivity.callConditionalApis(paymentDetails, walletsDetails)

    // The match is exact and case-sensitive, and a null gateway compares as false and falls
    // through to Razorpay.
    if (detailsItem.paymentGateway?.gateway.equals("DORTARIX")) {
      paymentActivity.toggleLoading(true)
      // A missing paymentGateway makes let yield null, so the !! throws before anything else runs,
      // and a missing redirectUrl is sent as an empty string.
      val dortarixWallet = walletsDetails.paymentGateway?.let {
        DortarixHelper.mapToDortarixWallet(
          selectedWalletCode,
          it, paymentDetails.redirectUrl ?: ""
        )
      }!!
      DortarixHelper.performPreFetch(dortarixWallet)
      val hyperServices =
        HyperServices(paymentActivity, paymentActivity.findViewById(android.R.id.content))
      // A null payment method reaches the event as the text "null".
      paymentActivity.sendDortarixWalletPaymentInitiatedEvent(
        info, detailsItem.paymentGateway?.gateway.toString(),
        info.paymentDetails?.paymentMethod.toString(), selectedWalletCode
      )

      // shortlink and paymentMethod must be non-null, or this throws before the observer below is
      // registered.
      paymentActivity.viewModel.createDortarixOrder(
        paymentDetails.shortlink!!,
        walletsDetails.paymentMethod!!, true
      )
      // The Dortarix payment continues in the observer once the order creation requested above
      // reports back.
      paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
        paymentActivity,
        WalletPaymentObserver(hyperServices, dortarixWallet, paymentActivity)
      )
    } else {
      // The order id comes from the constructor's detailsItem, or is an empty string when absent.
      val razorpayWalletPayloadString =
        RazorpayHelper.mapToRazorpayWallet(
          selectedWalletCode, paymentDetails,
          detailsItem.paymentGateway?.order?.orderId ?: ""
        )
          .let { wallet ->
            RazorpayHelper.getRazorpayWalletData(
              wallet, NotesMeta(
                paymentId = PaymentModule.gePaymentId(),
                vittieVersion = AuthInterceptor.paymentSdkVersionHeader,
                moriarty = AuthInterceptor.moriartyHeader
              )
            )
          }
      paymentActivity.lastTransactionKey = walletsDetails.paymentGateway?.config?.keyId
      paymentActivity.lastTransactionPayload = razorpayWalletPayloadString
      paymentActivity.lastTransactionEvent = paymentActivity.getWalletPaymentInitiaitedEventObject(info = info, razorpayWalletPayloadString)
      // A value that is already true is delivered as soon as the observer is active, and each call
      // to this method adds another observer until one of them sees true.
      paymentActivity.viewModel.canProceedToPaymentGateway.observe(
        paymentActivity
      ) { canProceed ->
        if (canProceed == true) {
          paymentActivity.toggleLoading(false)
          // The key comes from detailsItem and must be non-null, and the cast requires
          // paymentCallback to be a PaymentResultListener.
          RazorpayHelper.startRazorPayPayment(
            paymentActivity,
            paymentActivity.paymentWebView,
            razorpayWalletPayloadString,
            detailsItem.paymentGateway?.config?.keyId!!,
           paymentActivity.paymentCallback as PaymentResultListener,
           paymentActivity.getWalletPaymentInitiaitedEventObject(info, razorpayWalletPayloadString)
          )
          // This drops every observer the activity holds on this LiveData, so later true values
          // cannot launch a second payment.
          paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(
            paymentActivity
          )
        }
      }
    }
  }
}

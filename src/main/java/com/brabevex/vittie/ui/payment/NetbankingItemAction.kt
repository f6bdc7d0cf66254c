package com.brabevex.vittie.ui.payment

import android.view.ViewGroup
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.BankItem
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.bottomsheet.BottomSheetNetBanking
import com.brabevex.vittie.ui.model.DortarixNetBanking
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.model.RazorpayNetBanking
import com.brabevex.vittie.ui.util.Util
import `in`.dortarix.services.HyperServices

// An implementation of the () -> Unit interface.
// This acts as the click listener for the netbanking item in the payment options list.
internal class NetbankingItemAction(
    private val detailsItem: DetailsItem,
    private val paymentActivity: PaymentActivity,
    private val paymentInfo: PaymentInfo?
) : () -> Unit {

    /**
     * Each click builds a fresh bank list and a new sheet, so bank data changed since the last
     * click is picked up.
     */
    override fun invoke() {
        showNetBankingSheet()
    }

    // Private helper function containing the logic to build and show the bottom sheet.
    private fun showNetBankingSheet() {
        // Create a mutable list to hold the BankItem objects.
        val bankList = mutableListOf<BankItem>()

        // Safely extract the bank map from the data model and collect its non-null values.
        detailsItem.data?.bankMap?.let {
            // Null entries are dropped; a null data or bankMap leaves the list empty, and the
            // sheet is still shown.
            bankList.addAll(it.values.filterNotNull())
        }

        // Instantiate the bottom sheet from the Vittie SDK, with the behavior upon user selection.
        val bottomSheet = BottomSheetNetBanking(detailsItem, bankList) { bankCode, bankName, sheet ->

            // Dismiss the sheet immediately after a selection is made.
            sheet.dismiss()

            // Trigger any necessary background API calls.
            paymentActivity.callConditionalApis(paymentInfo?.paymentDetails, detailsItem)

            // Branch logic based on the payment gateway provider.
            if (detailsItem.paymentGateway?.gateway.equals("DORTARIX")) {
                // --- Dortarix Gateway Flow ---
                paymentActivity.toggleLoading(true)
                // Null when paymentGateway is null, and the non-null assertion below then throws;
                // the shortlink assertion further down throws likewise when paymentDetails or its
                // shortlink is missing.
                val dortarixNetBankingPaymentMethod: DortarixNetBanking? = detailsItem.paymentGateway?.let {
                    // Use the helper object to construct the specific DortarixNetBanking payload.
                    DortarixHelper.mapToDortarixNetBanking(
                        bankName ?: "", it, paymentInfo?.paymentDetails?.redirectUrl ?: ""
                    )
                }

                // Pre-fetch resources required for the Dortarix payment flow.
                DortarixHelper.performPreFetch(dortarixNetBankingPaymentMethod!!)

                // Initialize Dortarix's HyperServices.
                val hyperServices =
                    HyperServices(paymentActivity, paymentActivity.findViewById<ViewGroup>(android.R.id.content))

                // Create a Dortarix sub-order.
                paymentActivity.viewModel.createDortarixOrder(
                    paymentInfo?.paymentDetails?.shortlink!!, detailsItem.paymentMethod!!, true
                )

                // Observe the result of the Dortarix sub-order creation.
                paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                    paymentActivity, DortarixOrderPairHandler(hyperServices, dortarixNetBankingPaymentMethod, paymentActivity)
                )
            } else {
                // --- Razorpay Gateway Flow ---
                // Use the helper object to construct the specific RazorpayNetBanking payload.
                val dortarixNetBanking: RazorpayNetBanking? = if (bankCode != null) {
                    // A null paymentDetails also yields no payload, the same as a missing bank
                    // code.
                    paymentInfo?.paymentDetails?.let {
                        RazorpayHelper.mapToRazorpayNetBanking(
                            bankCode, it, detailsItem.paymentGateway?.order?.orderId ?: ""
                        )
                    }
                } else {
                    // Without a bank code nothing is stored or observed, so the flow ends once the
                    // sheet has been dismissed.
                    null
                }
                // Create the final JSONObject payload for Razorpay, with notes attached to the transaction.
                val razorpayNetBankingData = dortarixNetBanking?.let {
                    // Notes are built at selection time, so they carry the payment id and header
                    // values current at that moment.
                    val notesObject = NotesMeta(
                        paymentId = PaymentModule.gePaymentId(),
                        moriarty = AuthInterceptor.moriartyHeader,
                        vittieVersion = AuthInterceptor.paymentSdkVersionHeader
                    )
                    RazorpayHelper.getRazorpayNetBankingData(it, notesObject)
                }

                // The retry fields are written before observing, so they already hold this
                // selection's values when the gateway can be opened.
                if (razorpayNetBankingData != null) {
                    // Store the payload and key for a potential retry.
                    paymentActivity.lastTransactionKey = detailsItem.paymentGateway?.config?.keyId
                    paymentActivity.lastTransactionPayload = razorpayNetBankingData
                    // bankCode is non-null here, because a payload exists only when a bank code
                    // was given.
                    paymentActivity.lastTransactionEvent = paymentActivity.getNetbankingInitiaitedEventObject(
                        paymentInfo!!, Util.getNetbankingItemDownTimeSeverity(detailsItem.data, bankCode), razorpayNetBankingData
                    )
                    // Observe whether the Razorpay payment can proceed.
                    paymentActivity.viewModel.canProceedToPaymentGateway.observe(
                        paymentActivity, RazorpayNetBankingHandler(
                            paymentActivity,
                            razorpayNetBankingData,
                            detailsItem,
                            paymentInfo,
                            bankCode!!,
                        )
                    )
                }
            }
        }

        // Show the bottom sheet to the user.
        bottomSheet.show(paymentActivity.supportFragmentManager, null)
    }
}

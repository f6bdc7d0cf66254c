/*
 * Built as the submit callback, it reads the shared Compose state at the moment of the tap rather
 * than at construction, so toggles made since then take effect. Only previousWhatsappConsent is
 * fixed when the object is created. After the summary post it branches on the remote-config
 * autopay experiment. The non-redirect path hands a PaymentLaunchAction and a
 * PaymentErrorToastAction to the view model as callbacks for creating the renewal payment.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentUserConsent
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.ui.UiState

/**
 * Payment submit: when items are selected, saves a newly granted WhatsApp consent, posts the summary,
 * redirects to the autopay sell screen for eligible carts in the autopay experiments, and otherwise
 * creates the renewal payment and launches Vittie.
 */
class RenewalPaymentSubmitAction(
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val previousWhatsappConsent: Boolean,
    private val fragment: RenewalSummaryFragment,
    private val summaryData: RenewalsSummaryData?,
    private val renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    private val hasSelectedAutopay: State<Boolean?>,
    private val whatsappConsentGranted: MutableState<Boolean>,
    private val paymentId: State<Int?>,
    private val appState: AgoraAppState?,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val view: ComposeView
) : (String) -> Unit {
    override fun invoke(message: String) {
        // An empty selection makes the submit a no-op, with no consent update, summary post or
        // navigation.
        if (createSummaryBodyItems.value.isNullOrEmpty()) return
        // Consent is sent only on a change to granted. Previous false and now true sends an
        // update, while previous true and now false sends nothing.
        if (whatsappConsentGranted.value != previousWhatsappConsent &&
            whatsappConsentGranted.value
        ) {
            fragment.viewModel.updateWhatsappConsent(
                WhatsappConsentRequestBody(
                    WhatsappConsentUserConsent(
                        whatsappConsentGranted.value
                    )
                ),
                Furlink.renewalNetworkDataSource
            )
        }
        // The summary is posted before any redirect, so the post also happens on both experiment
        // branches.
        fragment.viewModel.createRenewalPaymentPostResponse(
            createSummaryBodyItems.value,
            summaryData?.appliedOffer
        )
        // The cast expects the summary state to already be Success; the redirects below read
        // eligibility from its cart.
        @Suppress("UNCHECKED_CAST")
        val renewalCart = (renewalSummaryData.value as UiState.Success<RenewalsSummaryResponse?>).data
        if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
            val isEligibleForAutoPayV2 = renewalCart?.renewalCart?.isEligibleForAutoPay ?: false
            // Variant B redirects only when the cart is eligible and the switch is explicitly
            // false; a null selection continues to payment.
            if (isEligibleForAutoPayV2 && hasSelectedAutopay.value == false) {
                fragment.findNavController().navigate(
                    RenewalSummaryFragmentDirections.actionRenewalSummaryFragmentToAutoPaySellFragmentV2()
                )
                return
            }
        }
        if (RemoteConfig.renewalsAutopay == "variantA_renewals_autopay") {
            val isEligibleForAutoPayV1 = renewalCart?.renewalCart?.isEligibleForAutoPay ?: false
            // Variant A redirects every eligible cart, whatever the autopay switch holds.
            if (isEligibleForAutoPayV1) {
                fragment.findNavController().navigate(
                    RenewalSummaryFragmentDirections.actionRenewalSummaryFragmentToAutoPaySellFragment()
                )
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        fragment.logPaymentEvent(
            renewalSummaryData.value as UiState.Success<RenewalsSummaryResponse?>
        )
        // The autopay flag is true only in variant B with the switch on. For example, variant A
        // with the switch on still sends false.
        fragment.viewModel.createRenewalPayment(
            Furlink.renewalNetworkDataSource,
            if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
                hasSelectedAutopay.value == true
            } else {
                false
            },
            PaymentLaunchAction(paymentId, appState, whatsappConsentData, fragment),
            PaymentErrorToastAction(view)
        )
    }
}

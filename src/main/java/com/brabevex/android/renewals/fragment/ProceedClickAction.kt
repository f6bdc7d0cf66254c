/*
 * A click handler that fills the shared PaymentModule with the current payment id, city id, pin
 * code and a result listener, then launches payment. The secondary constructors choose the
 * listener by fragment type: RenewalPaymentListener for AutoPayUpsellFragment and
 * ProceedPaymentListener for AutoPayUpsellFragmentV2.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State

import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.listener.VittiePaymentListener

internal class ProceedClickAction(
    private val paymentId: State<Int?>,
    private val appState: AgoraAppState?,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val listener: VittiePaymentListener,
) : () -> Unit {
    constructor(
        paymentId: State<Int?>,
        appState: AgoraAppState?,
        whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
        fragment: AutoPayUpsellFragment,
    ) : this(paymentId, appState, whatsappConsentData, RenewalPaymentListener(fragment))

    constructor(
        paymentId: State<Int?>,
        appState: AgoraAppState?,
        whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
        fragment: AutoPayUpsellFragmentV2,
    ) : this(paymentId, appState, whatsappConsentData, ProceedPaymentListener(fragment))

    override fun invoke() {
        // With no payment id, nothing is set and nothing is launched.
        paymentId.value?.let {
            PaymentModule.paymentId = it.toString()
            // A missing app state or city id falls back to "1".
            PaymentModule.cityId = appState?.cityId?.value?.toString() ?: "1"
            PaymentModule.pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
            // The listener set here replaces whatever listener was set before.
            PaymentModule.paymentListener = listener
            // The payment flow is not started while the WhatsApp consent is still loading.
            if (whatsappConsentData.value !is UiState.Loading) {
                // While consent is loading, the fields above are still written but launch is
                // skipped, so that click starts no payment.
                PaymentModule.launch(1)
            }
        }
    }
}

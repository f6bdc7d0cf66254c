/*
 * Handles the decline tap on the autopay upsell. The String argument is ignored, the fragment's
 * proceed handler runs with autopay off, and the denied and payment-initiated events are logged
 * after it.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State

import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState

internal class AutoPayUpsellDeniedClick(
    private val fragment: AutoPayUpsellFragmentV2,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val appState: AgoraAppState?,
    private val paymentId: State<Int?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The positional arguments follow onProceedClick's parameter order, so false lands in
        // isAutoPaySelected.
        fragment.onProceedClick(whatsappConsentData, appState, paymentId, false)
        fragment.logAutoPayUpsellDeniedEvent()
        fragment.logAutoPayPaymentInitiatedEvent(isAutoPaySelected = false)
    }
}

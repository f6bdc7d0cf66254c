/*
 * Handles the accept tap on the autopay upsell as a function that takes a String and ignores it.
 * It calls the fragment's proceed handler with autopay selected, then logs the accepted and
 * payment-initiated events.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State

import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState

internal class AutoPayUpsellAcceptedClick(
    private val fragment: AutoPayUpsellFragmentV2,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val appState: AgoraAppState?,
    private val paymentId: State<Int?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The State holders themselves are passed rather than their current values.
        fragment.onProceedClick(
            whatsappConsentData = whatsappConsentData,
            appState = appState,
            paymentId = paymentId,
            isAutoPaySelected = true,
        )
        fragment.logAutoPayUpsellAcceptedEvent()
        fragment.logAutoPayPaymentInitiatedEvent(isAutoPaySelected = true)
    }
}

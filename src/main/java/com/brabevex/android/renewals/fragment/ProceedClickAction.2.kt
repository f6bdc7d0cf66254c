package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.vittie.PaymentModule

internal class ProceedClickAction(
    private val paymentId: State<Int?>,
    private val appState: AgoraAppState?,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto>>,
    private val fragment: AutoPayUpsellFragmentV2
) : () -> Unit {
    override fun invoke() {
        // With no payment id yet, a click does nothing and leaves PaymentModule untouched.
        val paymentId = paymentId.value ?: return
        PaymentModule.setPaymentId(paymentId.toString())
        // A missing city id or pin code falls back to a default instead of stopping the payment.
        PaymentModule.setCityId(appState?.cityId?.value?.toString() ?: "1")
        PaymentModule.setPinCode(appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE)
        PaymentModule.setPaymentListener(ProceedPaymentListener(fragment))
        // The payment flow is not started while the consent data is still loading.
        if (whatsappConsentData.value !is UiState.Loading) {
            PaymentModule.launch(1)
        }
    }
}

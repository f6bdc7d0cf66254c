/*
 * Configures the payment module with the payment id, city, pin code and a listener bound to the
 * summary fragment, then launches it. Nothing happens until a payment id exists.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.vittie.PaymentModule

class PaymentLaunchAction(
    private val paymentId: State<Int?>,
    private val appState: AgoraAppState?,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val fragment: RenewalSummaryFragment
) : () -> Unit {
    override fun invoke() {
        paymentId.value?.let {
            PaymentModule.setPaymentId(it.toString())
            // Missing app state or city falls back to the "1" city id.
            PaymentModule.setCityId(appState?.cityId?.value?.toString() ?: "1")
            PaymentModule.setPinCode(appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE)
            PaymentModule.setPaymentListener(
                RenewalVittiePaymentListener(fragment)
            )
            // While the WhatsApp consent request is still loading, the setup above is done but the
            // launch is skipped.
            if (whatsappConsentData.value !is UiState.Loading) {
                PaymentModule.launch(1)
            }
        }
    }
}

package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.MutableState

import com.brabevex.vittie.PaymentModule
import com.brabevex.zenith.ZenState

/** Invoked with the created payment id. Configures
 *  [PaymentModule] with the payment, city and pin code and
 *  launches the payment flow. */
internal class PaymentIdHandler(
    private val onPaymentSuccess: (String) -> Unit,
    private val isScreenLoading: MutableState<Boolean>,
) : (Int?) -> Unit {
    override fun invoke(paymentIdInt: Int?) {
        // On a null id nothing is configured or launched; the loader is hidden either way.
        if (paymentIdInt != null) {
            PaymentModule.paymentId = paymentIdInt.toString()
            // A missing city id or pin code falls back to a fixed string, so these fields are
            // always set before launch.
            PaymentModule.cityId = ZenState.cityId.value?.toString() ?: "1"
            PaymentModule.pinCode = ZenState.pincode.value?.toString() ?: "560068"
            PaymentModule.paymentListener = PaymentResultListener(onPaymentSuccess)
            PaymentModule.launch(2)
        }
        isScreenLoading.value = false
    }
}

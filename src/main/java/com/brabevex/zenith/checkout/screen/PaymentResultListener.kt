package com.brabevex.zenith.checkout.screen

import com.brabevex.vittie.ui.listener.VittiePaymentListener

internal fun PaymentResultListener(onSuccess: (String) -> Unit): VittiePaymentListener =
    object : VittiePaymentListener {

        // onSuccess receives only a non-empty brabevexPaymentId. An empty one is dropped and id is
        // ignored.
        override fun onPaymentSuccess(id: String, brabevexPaymentId: String) {
            if (brabevexPaymentId.isNullOrEmpty().not())
                onSuccess.invoke(brabevexPaymentId)

        }

        // A failed payment is not passed to onSuccess: the checkout stays open for another try.
        override fun onPaymentFailure(message: String, brabevexPaymentId: String) {
        }

    }

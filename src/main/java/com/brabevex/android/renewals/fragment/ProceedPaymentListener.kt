package com.brabevex.android.renewals.fragment

import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import com.brabevex.vittie.ui.listener.VittiePaymentListener

internal class ProceedPaymentListener(
    private val fragment: AutoPayUpsellFragmentV2
) : VittiePaymentListener {
    /**
     * Failure and success both open the same status screen for brabevexPaymentId. An empty id
     * leaves the user on this screen.
     */
    override fun onPaymentFailure(message: String, brabevexPaymentId: String) {
        if (brabevexPaymentId.isNotEmpty()) {
            (fragment.activity as? RenewalsActivity)?.navigateToRenewalStatus(
                RenewalStatusFragmentData(brabevexPaymentId)
            )
        }
    }

    override fun onPaymentSuccess(id: String, brabevexPaymentId: String) {
        if (brabevexPaymentId.isNotEmpty()) {
            (fragment.activity as? RenewalsActivity)?.navigateToRenewalStatus(
                RenewalStatusFragmentData(brabevexPaymentId)
            )
        }
    }
}

/*
 * Receives the payment module's result and, for both success and failure, sends the user to the
 * renewal status screen keyed by the brabevex payment id.
 */
package com.brabevex.android.renewals.fragment

import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import com.brabevex.vittie.ui.listener.VittiePaymentListener

class RenewalVittiePaymentListener(
    private val fragment: RenewalSummaryFragment
) : VittiePaymentListener {
    override fun onPaymentSuccess(id: String, brabevexPaymentId: String) {
        // With an empty id, or when the fragment's activity is not a RenewalsActivity, the
        // callback does nothing.
        if (brabevexPaymentId.isNotEmpty()) {
            val activity = fragment.activity as? RenewalsActivity
            activity?.navigateToRenewalStatus(
                RenewalStatusFragmentData(
                    brabevexPaymentId
                )
            )
        }
    }

    /**
     * Failure follows the same path as success, with the same empty-id guard.
     */
    override fun onPaymentFailure(message: String, brabevexPaymentId: String) {
        if (brabevexPaymentId.isNotEmpty()) {
            val activity = fragment.activity as? RenewalsActivity
            activity?.navigateToRenewalStatus(
                RenewalStatusFragmentData(
                    brabevexPaymentId
                )
            )
        }
    }
}

package com.brabevex.android.renewals.fragment

import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.renewals.model.RenewalStatusFragmentData
import com.brabevex.vittie.ui.listener.VittiePaymentListener

/**
 * Success and failure take the same path: both open renewal status with brabevexPaymentId. The
 * other id and the message are ignored.
 */
class RenewalPaymentListener(
    private val fragment: AutoPayUpsellFragment
) : VittiePaymentListener {
    override fun onPaymentSuccess(id: String, brabevexPaymentId: String) {
        // An empty id means no navigation. A null activity, or one that is not a RenewalsActivity,
        // also does nothing.
        if (brabevexPaymentId.isNotEmpty()) {
            (fragment.activity as? RenewalsActivity)?.navigateToRenewalStatus(
                RenewalStatusFragmentData(
                    brabevexPaymentId
                )
            )
        }
    }

    override fun onPaymentFailure(message: String, brabevexPaymentId: String) {
        if (brabevexPaymentId.isNotEmpty()) {
            (fragment.activity as? RenewalsActivity)?.navigateToRenewalStatus(
                RenewalStatusFragmentData(
                    brabevexPaymentId
                )
            )
        }
    }
}

/*
 * Sends payment results back into the TTO flow, where both outcomes open the summary screen for
 * the returned payment id. Nothing happens when that id is empty or the activity is not a
 * TtoActivity.
 */
package com.brabevex.android.tto.fragment

import com.brabevex.android.tto.TtoActivity
import com.brabevex.vittie.ui.listener.VittiePaymentListener

class CartPaymentListener internal constructor(
    private val fragment: TtoCartFragment
) : VittiePaymentListener {
    override fun onPaymentSuccess(
        id: String,
        brabevexPaymentId: String
    ) {
        if (brabevexPaymentId.isNotEmpty()) {
            (fragment.activity as? TtoActivity)?.navigateToTtoSummary(brabevexPaymentId)
        }
    }

    override fun onPaymentFailure(
        message: String,
        brabevexPaymentId: String
    ) {
        // Failure is handled like success, and the message goes unused.
        if (brabevexPaymentId.isNotEmpty()) {
            (fragment.activity as? TtoActivity)?.navigateToTtoSummary(brabevexPaymentId)
        }
    }
}

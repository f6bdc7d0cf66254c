package com.brabevex.android.renewals.fragment

import com.brabevex.android.network.Furlink
import java.util.TimerTask

// Requests the latest renewal status for the fragment's payment
class RenewalStatusTimerTask(
    private val fragment: RenewalStatusFragment
) : TimerTask() {
    /**
     * Runs once on the Timer's own thread, not the main thread.
     */
    override fun run() {
        fragment.viewModel.getRenewalStatus(Furlink.renewalNetworkDataSource, fragment.args.paymentData.paymentId)
    }
}

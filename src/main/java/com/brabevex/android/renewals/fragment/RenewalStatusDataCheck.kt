/*
 * Schedules one delayed RenewalStatusTimerTask for the fragment, but only when no renewal status
 * has arrived yet and the fragment's arguments carry a payment id; the delay comes from remote
 * config.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.renewals.RenewalStatusResponse
import com.brabevex.android.ui.UiState
import java.util.Timer

class RenewalStatusDataCheck(
    private val renewalStatusData: State<UiState<RenewalStatusResponse?>?>,
    private val fragment: RenewalStatusFragment,
) {

    fun check() {
        // A null state triggers this, while any UiState wrapper, even a loading one, does not; a
        // null or empty payment id also skips scheduling.
        if (renewalStatusData.value == null && !fragment
                .args.paymentData.paymentId.isNullOrEmpty()
        ) {
            // Each qualifying call creates its own Timer, so repeated calls schedule separate
            // tasks.
            val timer = Timer()
            // Remote config holds the delay in seconds; Timer expects milliseconds
            timer.schedule(
                RenewalStatusTimerTask(fragment),
                (RemoteConfig.getGringottsDelayInSeconds() * 1000).toLong()
            )
        }
    }
}

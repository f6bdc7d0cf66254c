/*
 * Logs one analytics event for the success screen, and only while the summary state holds a
 * success result; loading, error or null states send nothing.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.State

import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.events.Events
import com.brabevex.android.network.tto.TtoSummaryResponseDto
import com.brabevex.android.ui.UiState

internal suspend fun TtoSuccessEventEffect(
    summaryData: State<UiState<TtoSummaryResponseDto>?>,
    fragment: TtoSummaryFragment
) {
    // A null flag counts as false, so the event reports version 1 unless the flag is exactly true,
    // which gives 2.
    val ttoVersion = RemoteConfig.ttoNewFlag == true
    if (summaryData.value is UiState.Success) {
        val ttoSummaryResponse = (summaryData.value as UiState.Success<TtoSummaryResponseDto?>).data
        // total_value is null when the summary or any link down to the paid amount is missing.
        Events.sendEvent(
            fragment.requireContext(),
            "TTO Success Screen",
            "TTO Success Screen",
            hashMapOf(
                "total_value" to ttoSummaryResponse?.summary?.totalPaidAmount?.value,
                "tto_version" to if (!ttoVersion) 1 else 2
            )
        )
    }
}

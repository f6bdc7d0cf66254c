/*
 * Builds an analytics map from a loaded renewal summary, with item count, total, savings and, for
 * one experiment variant, the autopay choice, and sends it as the summary-opened event.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.events.Events
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.ui.UiState

suspend fun sendRenewalSummaryOpenedEvent(
    renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    fragment: RenewalSummaryFragment
) {
    // The state must hold a UiState.Success when this runs, otherwise the cast throws.
    val data = (renewalSummaryData.value as UiState.Success<RenewalsSummaryResponse?>).data
    val eventMap = hashMapOf<String, Any?>()
    // Missing cart fields are stored as null entries rather than left out of the map.
    eventMap["number_of_selected_products"] = data?.renewalCart?.cartItemsCount
    eventMap["total_payment_amount"] = data?.renewalCart?.total?.value
    eventMap["total_discount"] = data?.renewalCart?.totalSavings?.value
    // The autopay flag is only reported for the autopay experiment variant
    if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
        eventMap["is_autopay"] = data?.renewalCart?.isAutopaySelected
    }
    Events.sendEvent(
        fragment.requireContext(),
        "DIY Renewals",
        "Renewal Summary Page Opened",
        eventMap
    )
}

/*
 * Reads the summary state once per call and acts only on a Success holding non-null data,
 * rebuilding the body items from the cart and then, under one remote-config value, passing the
 * cart's autopay flag to the view model.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.mapper.toRenewalsSummaryData
import com.brabevex.android.ui.UiState

/**
 * Keeps two pieces of state in sync with a successfully loaded renewals summary:
 *  - the create-summary body items, and
 *  - the view-model autopay-selected flag (only for the autopay variant B experiment).
 */
internal class RenewalSummaryDataSync(
    private val renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val fragment: RenewalSummaryFragment,
) {

    suspend fun sync() {
        val state = renewalSummaryData.value
        // Loading, error or null states give null here, so nothing changes and earlier items stay.
        val data = if (state is UiState.Success) state.data else null
        if (data != null) {
            // Each item keeps only non-empty add-on keys marked selected: {"a" selected, "b"
            // unselected, "" selected} gives ["a"]; a missing cart clears the list.
            createSummaryBodyItems.value = data.renewalCart?.toRenewalsSummaryData()?.cartItems?.map {
                RenewalCreateSummaryProduct(
                    it.productType,
                    it.id,
                    it.tenure,
                    it.vas?.filterValues { it?.selected == true }?.keys?.filter { it.isNotEmpty() } ?: emptyList(),
                )
            } ?: emptyList()
            if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
                // A missing cart passes null.
                fragment.viewModel.setAutopaySelected(data.renewalCart?.isAutopaySelected)
            }
        }
    }
}

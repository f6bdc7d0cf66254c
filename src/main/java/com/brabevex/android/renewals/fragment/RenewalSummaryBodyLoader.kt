package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.network.Furlink
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.mapper.toRenewalCreateSummaryProduct
import com.brabevex.android.renewals.mapper.toRenewalsSummaryData

/**
 * Requests the renewal summary for the products passed in the fragment
 * arguments, unless the user came back from offers or the autopay upsell,
 * and stores the selected cart items of the response in
 * [createSummaryBodyItems].
 */
internal class RenewalSummaryBodyLoader(
    private val fragment: RenewalSummaryFragment,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
) {

    suspend fun load() {
        // A null flag counts as false, so loading runs on first entry. An empty product list never
        // sends a request.
        val canShouldLoad = fragment.args.createRenewalSummaryBody.list.isNotEmpty() &&
            (fragment.backFromOffers.value == null || fragment.backFromOffers.value == false) &&
            (fragment.backFromAutoPayUpsell.value == null || fragment.backFromAutoPayUpsell.value == false)
        if (canShouldLoad) {
            // A missing cart or item list stores an empty list.
            fragment.viewModel.createRenewalSummary(
                Furlink.renewalNetworkDataSource,
                true,
                fragment.args.createRenewalSummaryBody.list.map {
                    it.toRenewalCreateSummaryProduct()
                },
            ) { response ->
                createSummaryBodyItems.value = response.renewalCart?.toRenewalsSummaryData()?.cartItems?.map {
                    // Keeps the vas keys whose selected flag is true and drops empty keys. A null
                    // vas map gives no keys.
                    RenewalCreateSummaryProduct(
                        it.productType,
                        it.id,
                        it.tenure,
                        it.vas?.filterValues { it?.selected == true }?.keys?.filter { it.isNotEmpty() } ?: emptyList(),
                    )
                } ?: emptyList()
            }
        }
    }
}

/*
 * Opens the value-added services picker and, once it returns the chosen services per product id,
 * writes them into the shared product list and requests a fresh renewal summary. It follows the
 * same state update and request path as the tenure action.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.network.Furlink
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.components.RenewalsSummaryData
import okhttp3.internal.toImmutableList

internal class VasFragmentAction constructor(
    private val fragment: RenewalSummaryFragment,
    private val data: RenewalsSummaryData?,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val hasSelectedAutopay: State<Boolean?>
) : (VasWidgetData) -> Unit {
    override fun invoke(vasData: VasWidgetData) {
        fragment.activity?.supportFragmentManager?.let {
            // This callback runs when the services sheet returns its selection, so the product
            // list state is read at that moment, not when the sheet was opened.
            RenewalsVasFragment(data) { vasTagsForSummary ->
                val listItems =
                    createSummaryBodyItems.value?.map {
                        // Products missing from the returned map keep their current services,
                        // while a present key with a null value gets an empty list.
                        if (vasTagsForSummary.containsKey(it.id)) {
                            val tags =
                                vasTagsForSummary[it.id]?.toImmutableList() ?: emptyList()
                            it.copy(valueAddedServices = tags)
                        } else {
                            it
                        }
                    }

                createSummaryBodyItems.value = listItems ?: emptyList()
                // As in the tenure flow, an empty list skips the request, and the autopay flag is
                // sent only under the variantB_renewals_autopay config value.
                if (listItems?.isNotEmpty() == true) {
                    fragment.viewModel.createRenewalSummary(
                        Furlink.renewalNetworkDataSource,
                        false,
                        selectedRenewalProducts = listItems,
                        appliedCoupon = data?.appliedOffer, isAutopaySelected = if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") hasSelectedAutopay.value else null
                    )
                }
            }.show(it, "Vas")
        }
    }
}

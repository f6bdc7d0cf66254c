/*
 * Opens the tenure picker for one renewal item and, once a tenure is picked, rewrites that item in
 * the shared product list and asks the view model to rebuild the renewal summary. The action is a
 * function object, so it can be handed to a list as its item click callback.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.components.RenewalsItemData
import com.brabevex.android.renewals.components.RenewalsSummaryData

/**
 * The listener reads and writes the product list state when it fires, not when it was built.
 */
internal class TenureSelectionAction constructor(
    private val fragment: RenewalSummaryFragment,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val hasSelectedAutopay: State<Boolean?>,
    private val data: RenewalsSummaryData?
) : (RenewalsItemData) -> Unit {
    override fun invoke(renewalItemData: RenewalsItemData) {
        // Nothing opens if the fragment has no activity, since then there is no fragment manager
        // to show the picker with.
        fragment.activity?.supportFragmentManager?.let {
            RenewalsTenureFragment(
                offer = renewalItemData.upfrontOffer,
                selectedTenure = renewalItemData.tenure,
                tenureListener = object : RenewalsTenureFragment.OnSelectTenureListener {
                    override fun onTenureSelected(tenureCardData: TenureCardData?) {
                        // A null selection returns before any event is sent or any state changes.
                        if (tenureCardData == null) return
                        Events.sendEvent(
                            fragment.requireContext(),
                            screenName = "DIY Renewals",
                            eventName = "Renewal Tenure Selected",
                            attributes = hashMapOf(
                                "product_id" to renewalItemData.id,
                                "old_tenure_selected" to renewalItemData.tenure,
                                "new_tenure_selected" to tenureCardData.tenure,
                                "tenure_discount" to tenureCardData.discountPercentage.value,
                                "tenure_savings" to tenureCardData.totalSavings.value
                            )
                        )

                        // Only the item with the tapped id gets the new tenure: with items A and B
                        // and A tapped, the list becomes a copy of A with the new tenure, followed
                        // by B unchanged.
                        val listItems =
                            createSummaryBodyItems.value?.map {
                                if (it.id == renewalItemData.id) {
                                    it.copy(tenure = tenureCardData.tenure)
                                } else {
                                    it
                                }
                            }
                        // The new list is published to readers of the state before the summary
                        // request is made.
                        createSummaryBodyItems.value = listItems ?: emptyList()

                        // An empty list sends no request. The applied coupon is carried over, and
                        // the autopay flag is sent only when the remote config value equals
                        // variantB_renewals_autopay, otherwise null.
                        if (listItems?.isNotEmpty() == true) {
                            fragment.viewModel.createRenewalSummary(
                                Furlink.renewalNetworkDataSource,
                                false,
                                listItems,
                                appliedCoupon = data?.appliedOffer,
                                isAutopaySelected = if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") hasSelectedAutopay.value else null
                            )
                        }
                    }

                }
            ).show(it, "Tenure Fragment")
        }
    }
}

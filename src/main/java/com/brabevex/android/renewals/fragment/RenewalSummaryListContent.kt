package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.renewals.RenewalCouponBody
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.components.RenewalsSection
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import com.brabevex.android.renewals.model.RenewalCouponFragmentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A lambda function that composes a [LazyListScope] with the renewal summary items.
 * This function is responsible for rendering the main list of components on the renewal summary screen.
 *
 * @param fragment The parent [RenewalSummaryFragment], used for logic delegation and event handling.
 * @param createSummaryBodyItems A mutable state holder for the products that go into the request body.
 * @param summary The [RenewalsSummaryData] object with all the necessary data to render the summary section.
 * @param hasSelectedAutopay A state indicating whether the user has selected the AutoPay option.
 * @param scope The [CoroutineScope] used for launching sheet operations.
 * @param sheetState The state of the modal bottom sheet, used to show/hide sheets.
 * @param selectedBottomSheet A state holder for the currently displayed bottom sheet type.
 */
class RenewalSummaryListContent(
    private val fragment: RenewalSummaryFragment,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val summary: RenewalsSummaryData,
    private val hasSelectedAutopay: State<Boolean?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<RenewalBottomSheetType?>
) : (LazyListScope) -> Unit {
    /**
     * Handlers are rebuilt on each call. They read createSummaryBodyItems.value only when
     * triggered, so a tap uses the product list current at that moment.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // The main list contains a single, large item: the RenewalsSection.
        lazyListScope.item {
            // Toggle analytics go to the "DIY Renewals" category. The from and to states are
            // upper-cased with Locale.ROOT, so the sent values do not vary with the device locale.
            RenewalsSection(
                data = summary,
                // A tenure tap opens the tenure sheet; a VAS tap opens the VAS sheet. Both re-post
                // the summary with the product list changed.
                onTenureDropdownClick = TenureSelectionAction(fragment, createSummaryBodyItems, hasSelectedAutopay, summary),
                onVasClick = VasFragmentAction(fragment, summary, createSummaryBodyItems, hasSelectedAutopay),
                // Define the action for viewing available offers.
                onOffersClick = {
                    val couponSheetData = RenewalCouponFragmentData(
                        createSummaryBodyItems.value, summary.offerData
                    )
                    fragment.findNavController().navigate(
                        RenewalSummaryFragmentDirections.actionRenewalSummaryFragmentToRenewalOffersFragment(
                            couponSheetData
                        )
                    )
                },
                // Define the action for removing an applied coupon.
                onRemoveOfferClick = {
                    fragment.viewModel.removeCoupon(
                        renewalDataSource = Furlink.renewalNetworkDataSource,
                        body = RenewalCouponBody(
                            products = createSummaryBodyItems.value,
                            appliedCoupon = if (summary.appliedOffer.code != "") {
                                // The coupon id and code are sent only when the applied offer has
                                // a code. Autopay is sent only under the
                                // "variantB_renewals_autopay" remote-config variant, and is null
                                // otherwise.
                                RequestBodyAppliedCouponDto(
                                    id = summary.appliedOffer.id,
                                    code = summary.appliedOffer.code
                                )
                            } else {
                                // With no code, no applied offer is sent. The success callback is
                                // empty, so nothing here reacts to the removal result.
                                null
                            },
                            isAutopaySelected = if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") hasSelectedAutopay.value else null
                        ),
                        onSuccess = {

                        }
                    )
                },
                // Define the action for showing the breakup explanation sheet.
                onBottomSheetCtaClick = {
                    scope.launch {
                        // One sheet state serves several sheet types, so the type is set first and
                        // the sheet opens with the breakup content.
                        selectedBottomSheet.value = RenewalBottomSheetType.BreakupExplanation
                        // This works as a toggle: a tap while any sheet is visible closes it
                        // instead of opening the breakup sheet.
                        if (sheetState.isVisible) {
                            // hide() and show() suspend until the sheet animation ends, which is
                            // why this runs inside scope.launch.
                            sheetState.hide()
                        } else {
                            sheetState.show()
                        }
                    }
                },
                // Define the action for sending analytics events on toggle interaction.
                onBreakupToggled = { from, to ->
                    val toState = to.orEmpty().uppercase(java.util.Locale.ROOT)
                    val fromState = from.uppercase(java.util.Locale.ROOT)
                    val map = hashMapOf<String, Any?>(
                        "from_state" to fromState,
                        "to_state" to toState
                    )
                    Events.sendEvent(
                        fragment.requireContext(),
                        "DIY Renewals",
                        "Toggle Switch Interacted",
                        map
                    )
                },
            )
        }
    }
}

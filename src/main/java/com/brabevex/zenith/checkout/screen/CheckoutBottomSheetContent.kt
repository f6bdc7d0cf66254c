/*
 * Picks and fills the checkout modal bottom sheet based on which sheet type is currently selected,
 * reading the checkout and cart UI state. There are learn-more and remove sheets for a value-added
 * service pack or the flexi pass, and a price breakdown sheet. Each sheet's dismiss button hides
 * the shared sheet state from a coroutine in the given scope. Both remove sheets get their decline
 * handler from CheckoutVasRemoveAction, which receives the cart and checkout state, the view
 * model, the plan ids and the removal flags. A branch draws nothing unless the data it needs is a
 * loaded Success.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.checkout.component.AddVasBottomSheet
import com.brabevex.zenith.checkout.component.toVasTAndCs
import com.brabevex.zenith.checkout.component.PriceBreakupBottomSheet
import com.brabevex.zenith.checkout.component.RemoveFlexiBottomSheet
import com.brabevex.zenith.checkout.component.VasBottomSheet
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * VAS_LEARN_MORE and VAS_REMOVE take their pack from currentServicePack, while the flexi branches
 * look theirs up in the checkout response. So for the VAS types the holder must already be set
 * when the sheet is selected, or the branch draws nothing.
 */
@Composable
fun ColumnScope.CheckoutBottomSheetContent(
    checkoutStateData: State<UiState<CheckoutResponseDto>?>,
    cartStateData: State<UiState<CartResponse>?>,
    selectedBottomSheet: MutableState<CheckoutBottomSheetType?>,
    currentServicePack: MutableState<ServicePackDto?>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: CheckoutViewModel,
    cityPlanId: Int,
    renewalCityPlanId: Int?,
    isVasRemoved: MutableState<Boolean>,
    selectedIds: SnapshotStateList<Int>
) {
    // Reading selectedBottomSheet.value during composition subscribes to it, so changing the
    // selected type recomposes this content with the matching branch.
    when (selectedBottomSheet.value) {
        CheckoutBottomSheetType.VAS_LEARN_MORE -> {
            // The safe cast gives null for a null, loading or error state. The checkout data is
            // only used as a gate here; the content itself comes from currentServicePack.
            val checkoutData = (checkoutStateData.value as? UiState.Success)?.data
            if (checkoutData != null) {
                val servicePack = currentServicePack.value
                if (servicePack != null) {
                    // Only the first service entity is read, and getOrNull(0) yields null on an
                    // empty list instead of throwing.
                    val covered =
                        servicePack.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered
                    val notCovered =
                        servicePack.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered
                    // mapOf is keyed by title, so if both titles are equal, or both null, the
                    // not-covered pair overwrites the covered one and only one section remains.
                    // For example, two null titles leave just {null to notCovered.listItems}.
                    val benefits = mapOf(
                        covered?.title to covered?.listItems,
                        notCovered?.title to notCovered?.listItems
                    )
                    AddVasBottomSheet(
                        title = servicePack.label.orEmpty(),
                        iconUrl = servicePack.iconUrl.orEmpty(),
                        ctaText = "Okay, got it",
                        onCtaClick = ({
                            // hide() is a suspending call, so it has to run in a coroutine
                            // launched from the scope rather than directly in the click lambda.
                            scope.launch {
                                sheetState.hide()
                            }
                        }),
                        secondPrice = servicePack.displaySalePrice,
                        firstPrice = servicePack.displayGrossPrice,
                        strikeFirstPrice = true,
                        vasTAndCs = benefits.toVasTAndCs()
                    )
                }
            }
        }

        CheckoutBottomSheetType.VAS_REMOVE -> {
            val servicePack = currentServicePack.value
            if (servicePack != null) {
                // The category must match this exact string, case included. Any other category
                // gets the generic heading, an empty subtext and the generic decline text.
                val carePack = servicePack.category == "BRABEVEX_CARE_PROGRAM"
                // Null icons are dropped and a missing url or title becomes an empty string. The
                // result is a list of (url, title) pairs.
                val icons =
                    servicePack.serviceEntities?.getOrNull(0)?.displayFeatures?.fomo?.icons.orEmpty()
                        .filterNotNull()
                        .map { it.url.orEmpty() to it.title.orEmpty() }
                VasBottomSheet(
                    headingText = if (carePack) {
                        "Are you sure? You can avoid paying for accidental damages such as"
                    } else {
                        "Are you sure you want to remove ${servicePack.label}?"
                    },
                    vasIcons = icons,
                    subText = (if (carePack) {
                        "Opt for brabevex care"
                    } else {
                        ""
                    }),
                    primaryCtaText = "Continue with the pass",
                    secondaryCtaText = (if (carePack) {
                        "No, I agree to pay incase of damages"
                    } else {
                        "No, I do not want to add this"
                    }),
                    // Keeping the pass only closes the sheet.
                    onPrimaryCtaClick = ({
                        scope.launch {
                            sheetState.hide()
                        }
                    }),
                    // Declining removes the cart's service item and reloads the cart; without a
                    // loaded cart the click does nothing and the sheet stays open.
                    onSecondaryCtaClick = CheckoutVasRemoveAction(
                        cartStateData, scope, viewModel, cityPlanId, sheetState, renewalCityPlanId,
                        isVasRemoved, selectedIds, checkoutStateData
                    )
                )
            }
        }

        // Unlike the VAS branches, the flexi pass is found inside the checkout response, so
        // currentServicePack plays no part here.
        CheckoutBottomSheetType.FLEXI_LEARN_MORE -> {
            val checkoutData = (checkoutStateData.value as? UiState.Success)?.data
            if (checkoutData != null) {
                val flexiPassPack =
                    checkoutData.servicePacks?.find { it?.category == "FLEXI_PASS" }
                if (flexiPassPack != null) {
                    val covered =
                        flexiPassPack.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered
                    val notCovered =
                        flexiPassPack.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered
                    val benefits = mapOf(
                        covered?.title to covered?.listItems,
                        notCovered?.title to notCovered?.listItems
                    )
                    AddVasBottomSheet(
                        title = flexiPassPack.label.orEmpty(),
                        iconUrl = flexiPassPack.iconUrl.orEmpty(),
                        ctaText = "Okay, got it",
                        onCtaClick = ({
                            scope.launch {
                                sheetState.hide()
                            }
                        }),
                        secondPrice = flexiPassPack.displaySalePrice,
                        firstPrice = flexiPassPack.displayGrossPrice,
                        strikeFirstPrice = true,
                        vasTAndCs = benefits.toVasTAndCs()
                    )
                }
            }
        }

        CheckoutBottomSheetType.FLEXI_REMOVE -> {
            // Both the checkout data and a FLEXI_PASS pack are required before the remove sheet is
            // shown.
            val checkoutData = (checkoutStateData.value as? UiState.Success)?.data
            if (checkoutData != null) {
                val flexiPassPack =
                    checkoutData.servicePacks?.find { it?.category == "FLEXI_PASS" }
                if (flexiPassPack != null) {
                    RemoveFlexiBottomSheet(
                        titleText = "Are you sure you don't want a Flexi Pass?",
                        primaryCtaText = "Continue with flexi pass",
                        onPrimaryCtaClick = ({
                            scope.launch {
                                sheetState.hide()
                            }
                        }),
                        secondaryCtaText = "No, I don't want refunds on cancellation",
                        onSecondaryCtaClick = CheckoutVasRemoveAction(

                            cartStateData, scope, viewModel, cityPlanId, sheetState, renewalCityPlanId,
                            isVasRemoved, selectedIds, checkoutStateData
                        ),

                    )
                }
            }
        }

        CheckoutBottomSheetType.PRICE_BREAKDOWN -> {
            val cartData = (cartStateData.value as? UiState.Success)?.data
            if (cartData != null) {
                // Rows are keyed by description, so a later line item with the same description
                // replaces the earlier one. mutableMapOf keeps insertion order, so rows appear in
                // line-item order.
                val data = mutableMapOf<String?, Pair<String?, String>>()
                cartData.paymentParticulars?.lineItems?.forEach {
                    data[it?.description] = Pair(
                        it?.strikePrice?.displayValue.orEmpty(),
                        it?.chargeAmount?.displayValue.orEmpty()
                    )
                }
                // The total row is added last, after the line items, and only when its display
                // text is non-empty. A line item already described as TOTAL is overwritten by it
                // and keeps its earlier position.
                if (cartData.paymentParticulars?.totalAmountDue?.displayValue.orEmpty().isNotEmpty())
                    data["TOTAL"] =
                        Pair(
                            null,
                            cartData.paymentParticulars?.totalAmountDue?.displayValue.orEmpty()
                        )
                PriceBreakupBottomSheet(data, "Okay, got it", {
                    scope.launch {
                        sheetState.hide()
                    }
                })
            }
        }

        else -> {}
    }
    // This box is drawn whatever the selected type, so the column always has at least one child
    // even when no branch renders anything.
    Box(modifier = Modifier.size(1.dp))
}

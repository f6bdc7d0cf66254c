/*
 * Renders a renewal screen: a scrolling list of renewal and non-renewal product cards the user can
 * toggle, an optional offers strip whose items open a modal bottom sheet with offer details, and a
 * bottom bar with a select-all checkbox and a proceed button. Every pick from both lists lives in
 * one remembered snapshot list, matched by id. The cards, the select-all handler and a
 * LaunchedEffect all read and write that list, and the effect re-derives the checkbox after each
 * change in its size. The tapped offer is stored in state before the sheet is shown, so the sheet
 * renders the latest choice, and back presses close the sheet while it is visible.
 */
package com.brabevex.android.renewals.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.components.OfferDetailsCard
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp
import kotlinx.coroutines.launch

/**
 * Selection state is held inside this composable; the caller sees it only through onProceedClick,
 * which receives the snapshot list itself rather than a copy.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RenewalProductsScreen(
    data: RenewalProductsData,
    offers: List<OfferData> = mutableListOf(),
    onProceedClick: (List<RenewalSubscriptionCardData>) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {

    // Remembered across recompositions and observable, so cards that read it recompose when a pick
    // is added or removed; it holds renewal and non-renewal picks alike.
    val selectedRenewalProducts = remember {
        mutableStateListOf<RenewalSubscriptionCardData>()
    }
    // Written both by the effect below and directly by the checkbox handler, so the box flips at
    // once on a tap without waiting for the effect.
    var isSelectAllChecked by remember {
        mutableStateOf(false)
    }

    // Keep the select-all state in sync with the current selection
    LaunchedEffect(selectedRenewalProducts.size) {
        // Every renewal product must be picked, matched by id; non-renewal picks are ignored. With
        // no renewal products select-all turns on; the bottom bar hides the toggle in that case.
        val allRenewalPicked = data.renewalProducts?.all { rp ->
            rp == null || selectedRenewalProducts.any { it.id == rp.id }
        } ?: true
        // Each write is guarded so the flag is only assigned when it actually differs from the
        // derived value.
        if (!allRenewalPicked && isSelectAllChecked) {
            isSelectAllChecked = false
        }

        if (allRenewalPicked && !isSelectAllChecked) {
            isSelectAllChecked = true
        }
    }

    // The sheet starts hidden, and confirmValueChange vetoes any move to Expanded, which keeps it
    // from opening to full height.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = {
            it != ModalBottomSheetValue.Expanded
        }, skipHalfExpanded = false
    )

    val coroutineScope = rememberCoroutineScope()

    // Enabled only while the sheet is visible, so back first closes the sheet; when it is hidden,
    // back falls through to other handlers.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    // Placeholder until an offer is tapped; the sheet starts hidden, so this value is replaced
    // before the sheet is first shown.
    var selectedOffer by remember {
        mutableStateOf(
            OfferData("", "", "", "", "", 0, "", "", "", emptyList(), "", defaultAmount, "")
        )
    }
    val scrimColor = black.copy(alpha = 0.4f)


    ModalBottomSheetLayout(sheetContent = {
        OfferDetailsCard(

            offerData = selectedOffer, onCtaClick = {
                coroutineScope.launch {
                    // The CTA only closes the sheet; the visibility check skips hide() when it is
                    // already hidden.
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    }
                }
            })

    }, sheetState = sheetState, scrimColor = scrimColor
    ) {


        // Only the page content is themed here; the sheet content sits outside AgoraTheme.
        AgoraTheme(type = themeType) {
            AgoraSurface(modifier = modifier) {
                Column {
                    TopBarWithUp(
                        "Renew subscription",
                        onUpClick = onBackClick,
                        Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                    )

                    // weight(1f) gives the list the height left over after the top bar and bottom
                    // bar, so the bottom bar stays pinned below the scrolling cards.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        // The headings and offers strip share one list item, so they scroll away
                        // together with the cards.
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                "Want to stay with us a bit longer?",
                                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.P.workSans.medium,
                                    AgoraTheme.colors.textDarker
                                )
                            )

                            // The strip is left out entirely with no offers. A tap stores the
                            // offer before toggling the sheet, so tapping any offer while the
                            // sheet is open closes it rather than switching content.
                            if (offers.isNotEmpty()) {
                                RenewalsOffersListWidget(themeType, offers = offers) {
                                    selectedOffer = it
                                    coroutineScope.launch {
                                        if (sheetState.isVisible) {
                                            sheetState.hide()
                                        } else {
                                            sheetState.show()
                                        }
                                    }
                                }
                            }

                            Text(
                                "Choose products to renew",
                                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.P.workSans.semiBold,
                                    AgoraTheme.colors.textDarkest
                                ),

                                )
                        }

                        // Null entries are skipped and render no card; a card shows as selected
                        // when any pick shares its id.
                        items(data.renewalProducts) { rpData ->

                            if (rpData != null) {
                                RenewalSubscriptionCard(
                                    rpData,
                                    selectedRenewalProducts.find { it.id == rpData.id } != null,
                                    onAddClick = {
                                        if (selectedRenewalProducts.find { it.id == rpData.id } == null) {
                                            // Adds when no pick has this id, otherwise removes it:
                                            // tapping A once gives [A], tapping again gives [].
                                            selectedRenewalProducts.add(rpData)
                                        } else {
                                            selectedRenewalProducts.remove(
                                                rpData
                                            )
                                        }
                                    },
                                    modifier = Modifier.padding(
                                        start = 24.dp, end = 24.dp, bottom = 10.dp
                                    )
                                )
                            }
                        }

                        // Non-renewal cards write to the same list, so they count toward enabling
                        // the proceed button and are passed on proceed, but the select-all logic
                        // ignores them.
                        items(data.nonRenewalProducts) { nonRpData ->
                            if (nonRpData != null) {
                                RenewalSubscriptionCard(
                                    nonRpData,
                                    selectedRenewalProducts.find { it.id == nonRpData.id } != null,
                                    onAddClick = {
                                        if (selectedRenewalProducts.find { it.id == nonRpData.id } == null) {
                                            selectedRenewalProducts.add(nonRpData)
                                        } else {
                                            selectedRenewalProducts.remove(
                                                nonRpData
                                            )
                                        }
                                    },
                                    modifier = Modifier.padding(
                                        start = 24.dp, end = 24.dp, bottom = 10.dp
                                    )
                                )
                            }
                        }
                    }

                    // The button is enabled as soon as anything is picked, and the select-all
                    // toggle is shown only when renewal products exist.
                    RenewalsBottomBar(selectedRenewalProducts.isNotEmpty(),
                        isSelectAllChecked,
                        shouldShowSelectAll = data.renewalProducts.isNotEmpty(),
                        onCheckBoxClick = {
                            selectedRenewalProducts.removeAll { picked ->
                                data.renewalProducts.any { rp -> rp?.id == picked.id }
                            }
                            isSelectAllChecked = it
                            if (it) {
                                // Renewal picks were cleared just above, so checking re-adds every
                                // non-null renewal product without duplicates, while unchecking
                                // leaves only non-renewal picks. Example: renewal A, B and
                                // non-renewal C with A, C picked: checking gives C, A, B;
                                // unchecking gives C. The size change then re-runs the effect,
                                // which confirms the flag.
                                data?.renewalProducts?.forEach { rpData ->
                                    rpData?.let { product ->
                                        selectedRenewalProducts.add(product)
                                    }
                                }
                            }
                        }, onButtonClick = { onProceedClick(selectedRenewalProducts) },
                        numberOfItems = data.renewalProducts.size)
                }

            }
        }

    }
}

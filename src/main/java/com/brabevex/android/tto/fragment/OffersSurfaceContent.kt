/*
 * Builds the offers screen's Compose tree: OffersSurface wraps the content in AgoraSurface, and
 * OffersSurfaceContent puts a modal bottom sheet around OffersContent. The sheet state, a
 * coroutine scope and the selected offer are remembered here and shared with both OffersContent
 * and the sheet, which shows that offer's details card. Sheet animations run as coroutines in the
 * remembered scope, and Back hides an open sheet.
 */
package com.brabevex.android.tto.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.brabevex.android.cart.components.OfferDetailsCard
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.tto.model.InvalidCouponData
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.launch

internal class OffersSurface(
    private val hasAppliedInvalidCoupon: State<UiState<InvalidCouponData>?>,
    private val composeView: ComposeView,
    private val cartsData: TtoCartsData,
    private val fragment: TtoOffersFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val selectedProducts: State<List<TtoPurchasableItemCardData>?>,
    private val ttoContext: String?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AgoraSurface {
            // A new OffersSurfaceContent is created on every composition and invoked at once; it
            // keeps no state of its own, since everything lasting is remembered inside its invoke.
            OffersSurfaceContent(hasAppliedInvalidCoupon, composeView, cartsData, fragment, itemIds,
                compositeItemIds, selectedProducts, ttoContext)()
        }
    }
}

internal class OffersSurfaceContent(
    private val hasAppliedInvalidCoupon: State<UiState<InvalidCouponData>?>,
    private val composeView: ComposeView,
    private val cartsData: TtoCartsData,
    private val fragment: TtoOffersFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val selectedProducts: State<List<TtoPurchasableItemCardData>?>,
    private val ttoContext: String?,
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        // The sheet is never allowed to settle half expanded
        val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
        // The scope is tied to this composition, so sheet animations launched from clicks are
        // cancelled when it leaves.
        val scope = rememberCoroutineScope()
        // Kept across recompositions; the sheet renders whatever offer is here, starting from an
        // OfferData of empty fields and defaultAmount until one is picked.
        val selectedOffer = remember {
            mutableStateOf(OfferData("", "", "", "", "", 0, "", "", "",
                emptyList(), "", defaultAmount, ""))
        }
        // Enabled only while the sheet is visible, so Back first closes the sheet; once the sheet
        // is hidden, Back falls through to the normal handling.
        BackHandler(sheetState.isVisible) {
            scope.launch {
                sheetState.hide()
            }
        }
        // Reading selectedOffer.value inside sheetContent makes the sheet recompose when a new
        // offer is chosen; its card button gets a toggle that hides the sheet while it is open.
        ModalBottomSheetLayout(
            sheetContent = {
                OffersSheetContent(
                    selectedOffer.value,
                    SheetToggleAction(scope, sheetState)
                )
            },
            sheetState = sheetState,
            scrimColor = black.copy(alpha = 0.4f),
        ) { 
            // The content under the sheet receives the shared selected-offer state, scope and
            // sheet state along with the screen data.
            OffersContent(hasAppliedInvalidCoupon, composeView, cartsData, fragment, itemIds,
                compositeItemIds, selectedProducts, ttoContext, selectedOffer, scope, sheetState)()
        }
    }
}

/** The sheet of the offer picked on the screen: its details; the card's button closes it. */
@Composable
private fun OffersSheetContent(offer: OfferData, onClose: () -> Unit) {
    OfferDetailsCard(offerData = offer, onCtaClick = onClose)
}

/*
 * Lays out the TTO cart screen as a modal bottom sheet whose sheet shows FAQs and whose body is
 * SheetMainContent. The body receives the cart, payment, selection and loading states. One
 * remembered sheet state and coroutine scope are passed to the back handler, the FAQ sheet and the
 * main content, so all of them act on the same sheet. An offer-applied dialog sits on top, driven
 * by the fragment's offerAppliedData. It appears only once the cart has loaded successfully, and
 * it goes away when that value returns to null.
 */
package com.brabevex.android.tto.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.cart.OfferAppliedDialog
import com.brabevex.android.network.cart.PopupDto
import com.brabevex.android.pdp.component.FAQBottomSheet
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.network.tto.TtoFaqsResponseDto
import com.brabevex.android.network.tto.TtoPaymentResponseDto
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.launch

@Composable
fun TtoCartSurface(
    ttoCarts: State<UiState<TtoCartsResponseDto>?>,
    fragment: TtoCartFragment,
    faqsData: State<UiState<TtoFaqsResponseDto>?>,
    shouldShowTranslucentLoadingScreen: State<Boolean?>,
    selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    paymentData: State<UiState<TtoPaymentResponseDto>?>,
    shouldShowAlertDialog: MutableState<Boolean>,
    showNewTto: Boolean,
    itemIds: SnapshotStateList<Int>?,
    compositeItemIds: SnapshotStateList<Int>?,
    ttoContext: String?,
    paymentId: State<Int?>,
    appState: AgoraAppState?,
    composeView: ComposeView,
    isSelectAllChecked: MutableState<Boolean>,
) {
    AgoraSurface {
        // Vetoing HalfExpanded means the sheet settles only hidden or fully expanded, and a move
        // that would stop halfway is refused.
        val modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            )
        val coroutineScope = rememberCoroutineScope()

        // Back closes the sheet only while it is visible; when the sheet is hidden this handler is
        // disabled and back passes on to other handling.
        BackHandler(enabled = modalBottomSheetState.isVisible) {
            coroutineScope.launch { modalBottomSheetState.hide() }
        }

        // Setting offerAppliedData to null, from an outside dismiss or from the dialog's own
        // callback, is how this dialog is closed.
        if (ttoCarts.value is UiState.Success && fragment.offerAppliedData.value != null) {
            // Disabling usePlatformDefaultWidth lets the dialog content choose its own width.
            Dialog(
                onDismissRequest = {
                    fragment.offerAppliedData.value = null
                },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                // The non-null assertion relies on the check just above in the same composition
                // pass.
                OfferAppliedDialog(data = fragment.offerAppliedData.value!!) {
                    fragment.offerAppliedData.value = null
                }
            }
        }

        // Both colors derive from gray8, with the sheet at 2% opacity and the scrim behind it at
        // 50%.
        ModalBottomSheetLayout(
            sheetContent = {SheetHeaderContent(faqsData,coroutineScope,modalBottomSheetState)},
            sheetState = modalBottomSheetState,
            sheetBackgroundColor = gray8.copy(0.02f),
            scrimColor = gray8.copy(0.5f),
        ) {
            SheetMainContent(shouldShowTranslucentLoadingScreen,ttoCarts,
                fragment,coroutineScope,modalBottomSheetState,selectedTtoProducts,paymentData,shouldShowAlertDialog,showNewTto,itemIds,compositeItemIds,ttoContext,paymentId,appState,composeView,isSelectAllChecked)
        }
    }
}

/** The FAQ sheet: the cart's FAQs; either button closes it. */
@Composable
private fun SheetHeaderContent(
    faqsData: State<UiState<TtoFaqsResponseDto>?>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    val close = SheetToggleAction(scope, sheetState)
    // While the FAQs are loading or have failed, the popup gets null FAQs under the fixed "FAQs"
    // title.
    FAQBottomSheet(PopupDto((faqsData.value as? UiState.Success)?.data?.faqs, "FAQs"), close, close)
}

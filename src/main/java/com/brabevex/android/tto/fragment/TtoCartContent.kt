/*
 * Builds the rent-to-own cart sheet: a top bar, a body chosen by the carts UiState, and an
 * optional translucent overlay stacked over everything. On Success the response is mapped to
 * TtoCartsData, and that one value feeds the confirm dialog, the lazy item list and the bottom
 * bar. Each private helper below builds a handler from the shared state (item id lists, selected
 * products, payment id, context string) and invokes it immediately. Only shouldShowAlertDialog and
 * isSelectAllChecked are MutableState that those handlers may write.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.network.tto.TtoPaymentResponseDto
import com.brabevex.android.tto.components.TtoBottomBar
import com.brabevex.android.tto.mapper.toTtoCartsData
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUpAndClickableText
import kotlinx.coroutines.CoroutineScope

/**
 * Every State parameter is read through .value inside this body, so a change to any of them
 * recomposes the sheet. A null ttoCarts value, or any UiState other than Loading, Error or
 * Success, falls to the empty else branch and leaves only the top bar visible.
 */
@Composable
fun SheetMainContent(
    shouldShowTranslucentLoadingScreen: State<Boolean?>,
    ttoCarts: State<UiState<TtoCartsResponseDto>?>,
    fragment: TtoCartFragment,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    paymentData: State<UiState<TtoPaymentResponseDto>?>,
    shouldShowAlertDialog: MutableState<Boolean>,
    showNewTto: Boolean,
    itemIds: SnapshotStateList<Int>?,
    compositeItemIds: SnapshotStateList<Int>?,
    ttoContext: String?,
    paymentId: State<Int?>,
    appState: AgoraAppState?,
    view: ComposeView,
    isSelectAllChecked: MutableState<Boolean>,
) {
    // Root layout
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Main content layout
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header bar with title, back button and FAQs link
            TopBarWithUpAndClickableText(
                title = "Rent to Own",
                onUpClick = {
                    fragment.activity?.onBackPressed()
                },
                text = "FAQs",
                onTextClick = { faqClick(scope, sheetState) },
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            )

            // Content based on API reponse normal/error
            when (val ttoCartResponse = ttoCarts.value) {
                is UiState.Loading,
                is UiState.Error,
                    -> {
                    // Loading and error state
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Loading and Error share one view; it receives the current state and the
                        // fixed error copy, so either case can be drawn without a separate branch
                        // here.
                        LoadingScreenWithError(
                            uiState = ttoCartResponse,
                            errorData =
                                ErrorStateViewData(
                                    R.drawable.ic_error_r2d2,
                                    "Something went wrong",
                                    "Unable to load products for you at the moment",
                                ),
                        )
                    }
                }

                is UiState.Success -> {
                    // Normal state
                    // Data model for tto cart
                    val ttoCartsData = ttoCartResponse.data?.toTtoCartsData()

                    // toTtoCartsData runs again on every recomposition of this branch. When the
                    // response data or its mapping is null, nothing below the top bar renders: no
                    // dialog, no list and no bottom bar.
                    if (ttoCartsData != null) {
                        // The dialog appears only while this flag is true. The confirm slot hands
                        // the same MutableState to PaymentButtonContent, so it can be cleared from
                        // there. alertDismiss does not touch the flag, so a dismiss request leaves
                        // the dialog showing.
                        if (shouldShowAlertDialog.value) {
                            AlertDialog(
                                onDismissRequest = { alertDismiss() },
                                confirmButton = {
                                    alertConfirmButton(
                                        fragment,
                                        ttoCartsData,
                                        selectedTtoProducts,
                                        showNewTto,
                                        itemIds,
                                        compositeItemIds,
                                        ttoContext,
                                        shouldShowAlertDialog,
                                        paymentId,
                                        appState,
                                        view,
                                    )
                                },
                                modifier = Modifier.padding(horizontal = 40.dp),
                                dismissButton = { alertDismissButton(shouldShowAlertDialog) },
                                title = { alertTitle() },
                                text = { alertText() },
                                containerColor = white,
                            )
                        }

                        // weight(1f) gives the list all height left between the top bar and the
                        // bottom bar, so the bottom bar stays pinned at the bottom however long
                        // the list grows.
                        LazyColumn(
                            modifier =
                                Modifier
                                    .weight(1f),
                            content =
                                cartItems(
                                    ttoCartsData,
                                    selectedTtoProducts,
                                    fragment,
                                    itemIds,
                                    compositeItemIds,
                                    ttoContext,
                                    showNewTto,
                                    view,
                                ),
                        )

                        // The total is shown only when fragment.isValidTotalAmount accepts
                        // ttoCartsData; otherwise an empty string is passed. The button needs a
                        // non-empty selection and a payment state other than UiState.Loading. For
                        // example, with 2 selected products and a Success payment state the button
                        // is enabled and shows 2 items; while the payment state is Loading it is
                        // disabled. A null selection counts as 0 items.
                        TtoBottomBar(
                            selectedProductsTotalAmount = (if (fragment.isValidTotalAmount(ttoCartsData)) ttoCartsData.totalAmount?.displayValue else null).orEmpty(),
                            isEnabled = selectedTtoProducts.value.isNullOrEmpty().not() && paymentData.value != UiState.Loading,
                            isChecked = isSelectAllChecked.value,
                            shouldShowSelectAll = true,
                            onCheckBoxClick = { selectAll(ttoCartsData, fragment, itemIds, compositeItemIds, ttoContext, isSelectAllChecked, it)},
                            onButtonClick = {
                                proceed(
                                    fragment,
                                    ttoCartsData,
                                    selectedTtoProducts,
                                    showNewTto,
                                    itemIds,
                                    compositeItemIds,
                                    ttoContext,
                                    paymentId,
                                    appState,
                                    view,
                                )
                            },
                            numberOfItems = selectedTtoProducts.value?.size ?: 0,
                        )
                    }
                }

                else -> {}
            }
        }
        // A null value counts as hidden. The overlay is declared after the Column inside the same
        // Box, so it draws on top. Its 0.6 alpha white lets the content show through, and its
        // clickable modifier takes taps so the controls underneath do not receive them.
        if (shouldShowTranslucentLoadingScreen.value == true) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(white.copy(alpha = 0.6f)).clickable(onClick = { overlayClick() }),
            ) {}
        }
    }
}

/**
 * Runs on each FAQs tap from the top bar.
 */
private fun faqClick(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // A new SheetToggleAction is built with the current scope and sheet state on every tap and
    // called at once.
    SheetToggleAction(scope, sheetState)()
}

/**
 * Backs the bottom bar button. It receives the same values as the dialog's confirm path, except
 * for the dialog flag.
 */
private fun proceed(
    fragment: TtoCartFragment,
    ttoCartsData: TtoCartsData,
    selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    showNewTto: Boolean,
    itemIds: SnapshotStateList<Int>?,
    compositeItemIds: SnapshotStateList<Int>?,
    ttoContext: String?,
    paymentId: State<Int?>,
    appState: AgoraAppState?,
    view: ComposeView,
) {
    // CreatePaymentAction is built from the arguments passed at click time and invoked
    // immediately.
    CreatePaymentAction(fragment, ttoCartsData, selectedTtoProducts, showNewTto, itemIds, compositeItemIds, ttoContext, paymentId, appState, view)()
}

/**
 * Returns the LazyListScope builder that LazyColumn uses as its content. The list is built from
 * the same selection state and id lists that the bottom bar and payment paths read.
 */
private fun cartItems(
    ttoCartsData: TtoCartsData,
    selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    fragment: TtoCartFragment,
    itemIds: SnapshotStateList<Int>?,
    compositeItemIds: SnapshotStateList<Int>?,
    ttoContext: String?,
    showNewTto: Boolean,
    view: ComposeView,
): LazyListScope.() -> Unit =
    CartLazyListBuilder(ttoCartsData, selectedTtoProducts, fragment, itemIds, compositeItemIds, ttoContext, showNewTto, view)

/**
 * checked is the checkbox's new value from TtoBottomBar.
 */
private fun selectAll(
    ttoCartsData: TtoCartsData,
    fragment: TtoCartFragment,
    itemIds: SnapshotStateList<Int>?,
    compositeItemIds: SnapshotStateList<Int>?,
    ttoContext: String?,
    isSelectAllChecked: MutableState<Boolean>,
    checked: Boolean,
) {
    // The handler gets isSelectAllChecked along with both id lists, so it can update the checkbox
    // state as well as the item ids.
    SelectAllCheckedHandler(ttoCartsData, fragment, itemIds, compositeItemIds, ttoContext, isSelectAllChecked)(checked)
}

/**
 * Empty, so a dismiss request on the dialog changes no state.
 */
private fun alertDismiss() {
}

/**
 * Runs inside composition as the dialog's confirm slot, so the value PaymentButtonContent returns
 * is invoked during composition rather than on a click. The arguments are passed in a different
 * order from proceed.
 */
@Composable
private fun alertConfirmButton(
    fragment: TtoCartFragment,
    ttoCartsData: TtoCartsData,
    selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    showNewTto: Boolean,
    itemIds: SnapshotStateList<Int>?,
    compositeItemIds: SnapshotStateList<Int>?,
    ttoContext: String?,
    shouldShowAlertDialog: MutableState<Boolean>,
    paymentId: State<Int?>,
    appState: AgoraAppState?,
    view: ComposeView,
) {
    PaymentButtonContent(paymentId, compositeItemIds, itemIds, selectedTtoProducts, shouldShowAlertDialog, view, ttoCartsData, fragment, showNewTto, ttoContext, appState)()
}

/**
 * Empty body: the dismiss slot draws nothing, and shouldShowAlertDialog goes unused here.
 */
@Composable
private fun alertDismissButton(shouldShowAlertDialog: MutableState<Boolean>) {
}

/**
 * Empty body, so the dialog has no title content.
 */
@Composable
private fun alertTitle() {
}

/**
 * Empty body, so the dialog has no text content.
 */
@Composable
private fun alertText() {
}

/**
 * Exists only so the overlay's clickable has a handler and absorbs taps.
 */
private fun overlayClick() {
    // No action needed for overlay click
}

/*
 * Builds the return products screen. ReturnProductsScreen owns the state: the observed UI state,
 * the selection map, the sheet state, which sheet to show and the product for the dialog. It
 * passes these same objects down to ReturnProductsContent, the list builder and the click
 * handlers. Those handlers write to that state by selecting products, setting the sheet type and
 * showing the sheet. The sheet content reads the state back on recomposition, so the screen and
 * the sheet stay in step without calling each other.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.returns.components.ReturnsBottomCard
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.models.ReturnProductsBottomSheetType
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.returns.components.ReturnsWarningBottomSheet
import kotlinx.coroutines.launch

/**
 * Main content for the Return Products screen
 */
class ReturnProductsContent(
    private val uiState: State<UiState<*>>,
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>,
    private val fragment: ReturnProductsFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val bottomSheetHtmlText: MutableState<ReturnProductData.Companion.Product?>,
    private val selectedBottomSheet: MutableState<ReturnProductsBottomSheetType>
) {
    
    @Composable
    fun Content() {
        // The Box lets the loading and error screens, drawn after the Column, sit on top of the
        // list and the card.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Weight 1f on the list makes it take all the height left once the bottom card is
            // measured, so the card stays pinned at the bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Products list
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    content = ReturnProductsListContent(
                        fragment = fragment,
                        uiState = uiState,
                        selectedProducts = selectedProducts,
                        scope = scope,
                        sheetState = sheetState,
                        bottomSheetHtmlText = bottomSheetHtmlText,
                        selectedBottomSheet = selectedBottomSheet
                    )
                )
                
                // Bottom card with selection summary and proceed button
                val state = uiState.value
                // The bottom card appears only once data has loaded; during loading or error only
                // the list and the overlay show.
                if (state is UiState.Success<*>) {
                    val data = state.data as ReturnProductData.Companion.ReturnProductData
                    
                    // The enabled flag and the select-all initial value read key counts whatever
                    // the Boolean values are; for example, 3 keys for 3 products start the
                    // select-all box checked, and an empty map disables Proceed.
                    ReturnsBottomCard(
                        count = data.products.size,
                        enabled = selectedProducts.isNotEmpty(),
                        selectedProducts = selectedProducts,
                        initialValue = selectedProducts.size == data.products.size,
                        selectAllClicked = ProductSelectionChange(
                            selectedProducts = selectedProducts,
                            data = data
                        ),
                        onProceedClicked = ProceedClickHandler(
                            selectedProducts = selectedProducts,
                            data = data,
                            scope = scope,
                            fragment = fragment,
                            sheetState = sheetState,
                            selectedBottomSheet = selectedBottomSheet
                        )
                    )
                }
            }
            
            // Loading and error states
            when (uiState.value) {
                is UiState.Loading -> {
                    LoadingScreen(uiState = UiState.Loading)
                }
                is UiState.Error<*> -> {
                    LoadingScreen(uiState = UiState.Error<Any>())
                }
                else -> { /* Success state is handled above */ }
            }
        }
    }
}

/**
 * The return products screen: the product list with its bottom card, under a sheet that shows
 * either a product's check dialog or the warning for the selected products.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReturnProductsScreen(fragment: ReturnProductsFragment, composeView: ComposeView) {
    // The state starts as Loading until the LiveData emits its first value.
    val returnProducts = fragment.viewModel.returnProducts.observeAsState(UiState.Loading)
    // remember keeps the selection across recompositions, and it is the single map that every
    // handler below reads and writes.
    val selectedItems = remember { mutableStateMapOf<ReturnProductData.Companion.Product, Boolean>() }
    // confirmValueChange returns false for Expanded, so moves into the fully expanded state are
    // refused and the sheet rests hidden or half expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.Expanded },
    )
    // Shared by the sheet and screen content, so either side can change what the other shows.
    val customBottomSheet = remember { mutableStateOf(ReturnProductsBottomSheetType.WARNING) }
    // This is null until a list item opens the product dialog; it then holds the product that
    // dialog is about.
    val sheetProduct = remember { mutableStateOf<ReturnProductData.Companion.Product?>(null) }
    val scope = rememberCoroutineScope()

    // The handler is enabled only while the sheet is visible, so Back first hides the sheet and
    // otherwise falls through to the normal back handling.
    BackHandler(sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }
    (returnProducts.value as? UiState.Success<*>)?.data?.let { data ->
        if (data is ReturnProductData.Companion.ReturnProductData) {
            // With a constant key, the event fires once when loaded data first appears; if the
            // state leaves Success and comes back, this branch re-enters composition and fires it
            // again.
            LaunchedEffect(null) {
                sendScreenOpenedEvent(fragment, data)
            }
        }
    }

    // The sheet content is recomposed from the shared sheet type, so whichever handler set it last
    // decides between the product dialog and the warning.
    ModalBottomSheetLayout(
        sheetContent = {
            val data = (returnProducts.value as? UiState.Success<*>)?.data as? ReturnProductData.Companion.ReturnProductData
            if (customBottomSheet.value == ReturnProductsBottomSheetType.PRODUCT_DIALOG) {
                fragment.BottomSheetContent(sheetProduct, selectedItems)
            } else {
                // Missing data or a missing warning dialog gives an empty id list, so the count
                // below is 0.
                val eligibleIds = data?.warningDialog?.eligibleProductIds.orEmpty()
                // The count takes every selected key whose id is eligible: selected ids 3, 5 and 7
                // with eligible 5 and 7 pass 2.
                ReturnsWarningBottomSheet(
                    data = data?.warningDialog,
                    numberOfMinTenureProducts = selectedItems.keys.count { eligibleIds.contains(it.id) },
                    onPrimaryCtaClick = PsmtProceedClick(composeView, data, fragment, selectedItems),
                    onSecondaryCtaClick = PsmtCancelClick(composeView, scope, sheetState),
                )
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = gray8.copy(alpha = 0.02f),
        scrimColor = gray8.copy(0.5f),
        content = {
            ReturnProductsContent(
                returnProducts,
                selectedItems,
                fragment,
                scope,
                sheetState,
                sheetProduct,
                customBottomSheet,
            ).Content()
        },
    )
}

/**
 * The list part of the screen; a product with a check dialog opens the sheet on it.
 */
class ReturnProductsListContent(
    private val fragment: ReturnProductsFragment,
    private val uiState: State<UiState<*>>,
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val bottomSheetHtmlText: MutableState<ReturnProductData.Companion.Product?>,
    private val selectedBottomSheet: MutableState<ReturnProductsBottomSheetType>,
) : (LazyListScope) -> Unit {
    /**
     * The whole fragment UI goes in as one lazy item, so the list is not split into per-product
     * items here.
     */
    override fun invoke(list: LazyListScope) {
        list.item {
            fragment.UI(uiState.value, selectedProducts) { product, type ->
                bottomSheetHtmlText.value = product
                // The product and the type are set before show starts, so the sheet already
                // renders the right content as it opens.
                selectedBottomSheet.value = type
                scope.launch { sheetState.show() }
            }
        }
    }
}

/**
 * Select all: checked selects every product, unchecked clears the selection.
 */
class ProductSelectionChange(
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>,
    private val data: ReturnProductData.Companion.ReturnProductData,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Checking writes true for every product, and since keys are unique, repeats just
        // overwrite; unchecking empties the map rather than writing false.
        if (checked) data.products.forEach { selectedProducts[it] = true } else selectedProducts.clear()
    }
}

/**
 * Opens the warning sheet.
 */
class ShowBottomSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ReturnProductsBottomSheetType>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Resetting to WARNING matters because a product dialog opened earlier may have left
        // PRODUCT_DIALOG set, which the sheet would otherwise show.
        selectedBottomSheet.value = ReturnProductsBottomSheetType.WARNING
        sheetState.show()
    }
}

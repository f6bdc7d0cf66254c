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

/**
 * Main content for the Return Products screen
 */
class ReturnProductsContent(
    private val uiState: State<UiState<*>>,
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>,
    private val fragment: ReturnProductsFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val bottomSheetHtmlText: MutableState<ReturnProductData.Companion.Product>,
    private val selectedBottomSheet: MutableState<ReturnProductsBottomSheetType>
) {
    
    /**
     * Reads uiState.value directly, so the screen recomposes whenever the UI state changes.
     */
    @Composable
    fun Content() {
        // The Box stacks its children, so the loading or error screen drawn after the Column
        // covers the list and bottom card.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The list takes weight 1f, leaving the bottom card its natural height at the foot of
            // the screen.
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
                // The bottom card appears only on Success; during Loading or Error just the list
                // area and the overlay are shown.
                if (state is UiState.Success<*>) {
                    // The cast assumes a Success here always carries ReturnProductData; any other
                    // payload throws ClassCastException.
                    val data = state.data as ReturnProductData.Companion.ReturnProductData
                    
                    // Both flags come from the map's entry count rather than its values: e.g. 3
                    // entries for 3 products marks the whole list as selected.
                    ReturnsBottomCard(
                        totalProducts = data.products.size,
                        isAnyProductSelected = selectedProducts.isNotEmpty(),
                        selectedProducts = selectedProducts,
                        isProductsListSelected = selectedProducts.size == data.products.size,
                        onSelectedAllProductsClicked = ProductSelectionChange(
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
                    LoadingScreen(loadingType = UiState.Loading)
                }
                is UiState.Error -> {
                    LoadingScreen(loadingType = UiState.Error())
                }
                else -> { /* Success state is handled above */ }
            }
        }
    }
}

/*
 * Decides where Proceed leads: if the warning dialog is enabled and any selected product is
 * eligible, it opens the warning sheet; otherwise it goes straight to the questions step.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.models.ReturnProductsBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler for the "Proceed" button click action
 */
class ProceedClickHandler(
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>,
    private val data: ReturnProductData.Companion.ReturnProductData,
    private val scope: CoroutineScope,
    private val fragment: ReturnProductsFragment,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ReturnProductsBottomSheetType>
) : () -> Unit {
    
    override fun invoke() {
        // Only entries mapped to true count, and products with a null id are dropped.
        val selectedProductIds = selectedProducts.filterValues { it }.keys.mapNotNull { it.id }
        val eligibleProductIds: List<Long> = data.warningDialog?.eligibleProductIds ?: listOf()
        
        // Example: selected ids [3, 7] with eligible [7] and show true open the sheet; a null
        // warningDialog, or show not true, always proceeds.
        if (data.warningDialog?.show == true && selectedProductIds.any { eligibleProductIds.contains(it) }) {
            scope.launch(block = ShowBottomSheetAction(sheetState, selectedBottomSheet))
        } else {
            // The full product list is passed along with the selection map.
            fragment.gotoQuestionsFragment(data.products, selectedProducts, data.enrichments)
        }
    }
}

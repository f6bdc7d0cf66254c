package com.brabevex.android.renewals.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Keeps the bottom sheet from settling in the half-expanded state.
@OptIn(ExperimentalMaterialApi::class)
internal object NotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returns false only for HalfExpanded. Hidden and Expanded are both accepted.
     */
    override fun invoke(sheetState: ModalBottomSheetValue): Boolean =
        sheetState != ModalBottomSheetValue.HalfExpanded
}

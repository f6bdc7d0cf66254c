package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Keeps the bottom sheet from settling in the half-expanded state.
@OptIn(ExperimentalMaterialApi::class)
object TenureSheetConfirmChange : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returns false only for HalfExpanded; every other state is accepted.
     */
    override fun invoke(it: ModalBottomSheetValue) = ModalBottomSheetValue.HalfExpanded != it
}

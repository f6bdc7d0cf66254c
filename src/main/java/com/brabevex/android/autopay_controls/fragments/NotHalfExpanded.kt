package com.brabevex.android.autopay_controls.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Keeps the bottom sheet from settling in the half-expanded state.
@OptIn(ExperimentalMaterialApi::class)
internal object NotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    /**
     * Every other value, Hidden and Expanded included, returns true and is accepted.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}

package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetValue

// Keeps the bottom sheet from settling in the half-expanded state.
internal object NotHalfExpanded: (ModalBottomSheetValue) -> Boolean {
    /**
     * Returning false rejects the HalfExpanded target; every other state passes.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean = value != ModalBottomSheetValue.HalfExpanded
}

package com.brabevex.android.visit.fragment

import androidx.compose.material.ModalBottomSheetValue

// Keeps the sheet from settling in the half-expanded state.
internal object VisitListSheetNotHalfExpanded :
    (ModalBottomSheetValue) -> Boolean {
    /**
     * Returning false vetoes HalfExpanded as a target, while Expanded and Hidden still pass.
     */
    override fun invoke(it: ModalBottomSheetValue) =
        it != ModalBottomSheetValue.HalfExpanded
}

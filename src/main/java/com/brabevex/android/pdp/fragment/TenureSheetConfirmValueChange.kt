package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Rejects changes to HalfExpanded, so the sheet is only ever fully expanded or hidden.
@OptIn(ExperimentalMaterialApi::class)
internal object TenureSheetConfirmValueChange : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        // Returning false vetoes the move to that state; Expanded and Hidden always pass.
        return value != ModalBottomSheetValue.HalfExpanded
    }
}

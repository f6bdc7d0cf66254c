package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetValue

// Keeps the bottom sheet from settling in the half-expanded state
internal object SheetNotHalfExpanded : Function1<ModalBottomSheetValue, Boolean> {
    /**
     * Every value other than HalfExpanded returns true, so Hidden and Expanded stay allowed.
     */
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}

package com.brabevex.android.schedule.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Keeps the sheet from settling in the half-expanded state.
@OptIn(ExperimentalMaterialApi::class)
internal object ScheduleListingSheetStateFilter : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returns false only for HalfExpanded. Hidden and Expanded are always accepted.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean =
        value != ModalBottomSheetValue.HalfExpanded
}

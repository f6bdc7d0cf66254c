package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/**
 * Bottom sheet state change check that rejects half expansion
 */
@ExperimentalMaterialApi
internal object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returning false rejects a move to HalfExpanded, so the sheet can only rest hidden or fully
     * expanded.
     */
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        return sheetValue != ModalBottomSheetValue.HalfExpanded
    }
}

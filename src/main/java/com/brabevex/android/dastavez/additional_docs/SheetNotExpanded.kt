/*
 * A predicate that is false only for Expanded, so Hidden and HalfExpanded both count as not
 * expanded and return true.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal object SheetNotExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        return sheetValue != ModalBottomSheetValue.Expanded
    }
}

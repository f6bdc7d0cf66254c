/*
 * Predicate over bottom-sheet values that is false only for HalfExpanded; Expanded gives true.
 */
package com.brabevex.android.returns.components

import androidx.compose.material.ModalBottomSheetValue

internal object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue) = value != ModalBottomSheetValue.HalfExpanded
}

/*
 * Predicate that is true for every bottom sheet value except HalfExpanded, so Expanded or Hidden
 * gives true.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetValue

internal object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue) = value != ModalBottomSheetValue.HalfExpanded
}

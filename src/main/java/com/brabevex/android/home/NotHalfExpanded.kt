/*
 * Returns true for every modal bottom sheet value except HalfExpanded, rejecting only the
 * half-open state.
 */
package com.brabevex.android.home

import androidx.compose.material.ModalBottomSheetValue

internal object NotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}

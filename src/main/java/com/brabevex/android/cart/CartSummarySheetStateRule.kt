/*
 * Predicate over ModalBottomSheetValue: true for every value except HalfExpanded, which alone
 * yields false.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetValue

object CartSummarySheetStateRule : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }

}

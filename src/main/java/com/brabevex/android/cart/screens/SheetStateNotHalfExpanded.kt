/*
 * A function object that returns true for every bottom sheet value except HalfExpanded.
 */
package com.brabevex.android.cart.screens

import androidx.compose.material.ModalBottomSheetValue

private object SheetStateNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}

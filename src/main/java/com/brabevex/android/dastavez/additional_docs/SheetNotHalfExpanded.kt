/*
 * A check on bottom sheet states that rejects HalfExpanded and accepts every other state.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ModalBottomSheetValue

internal object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded
}

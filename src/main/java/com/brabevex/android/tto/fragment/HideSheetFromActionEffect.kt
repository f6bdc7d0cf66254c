/*
 * Suspending call that hides the given modal bottom sheet, exactly as HideSheetEffect does.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetFromActionEffect(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}

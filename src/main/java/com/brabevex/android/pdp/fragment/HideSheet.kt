/*
 * Suspending helper that hides a modal bottom sheet and so must be called from a coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

/*
 * Suspends the calling coroutine until the given modal bottom sheet has finished hiding.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

/*
 * Suspending helper that shows a modal bottom sheet; launchSheetIfSelected calls it from a
 * launched coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}

/*
 * Opens the given modal bottom sheet; call it from a coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

suspend fun showDesignFeatureSheet(state: ModalBottomSheetState) {
    state.show()
}

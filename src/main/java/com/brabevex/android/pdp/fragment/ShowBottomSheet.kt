/*
 * Opens the modal bottom sheet; as a suspend function it must be called from a coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalMaterialApi
suspend fun showBottomSheet(state: ModalBottomSheetState) {
    state.show()
}

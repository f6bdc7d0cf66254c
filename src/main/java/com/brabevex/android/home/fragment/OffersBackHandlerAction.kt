/*
 * A back-press callback that hides the given modal bottom sheet.
 */
package com.brabevex.android.home.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Back while the offer sheet shows: hides the sheet. */
@OptIn(ExperimentalMaterialApi::class)
class OffersBackHandlerAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // hide suspends, so it is launched on scope and invoke returns before the sheet has
        // finished hiding.
        scope.launch { sheetState.hide() }
    }
}

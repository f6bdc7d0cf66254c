package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Go back" action for the bottom sheet in [RenewalSummaryFragment]. If the
 * sheet is currently visible it is hidden; otherwise the back stack is popped.
 */
internal class SheetDismissAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val fragment: RenewalSummaryFragment,
) : () -> Unit {

    override fun invoke() {
        if (sheetState.isVisible) {
            // hide() suspends until the sheet animation ends, so it runs in a coroutine, and the
            // back stack is left alone.
            scope.launch { sheetState.hide() }
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}

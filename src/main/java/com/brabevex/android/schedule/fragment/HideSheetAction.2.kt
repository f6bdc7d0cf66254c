package com.brabevex.android.schedule.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        launchHideSheet()
    }

    /**
     * hide() suspends, so it runs in the scope; invoke returns before the sheet closes.
     */
    private fun launchHideSheet() {
        scope.launch {
            sheetState.hide()
        }
    }
}

package com.brabevex.android.schedule.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the sheet from a plain callback, since hide() suspends.
 */
internal class HideSheetAction internal constructor(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // Returns at once; the hide animation runs in the scope and is cancelled with it.
        scope.launch {
            sheetState.hide()
        }
    }
}

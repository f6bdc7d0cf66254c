/*
 * Serves as a no-argument callback that dismisses the modal bottom sheet.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // hide is a suspend call, so it is launched on the given scope rather than called
        // directly.
        scope.launch { sheetState.hide() }
    }
}

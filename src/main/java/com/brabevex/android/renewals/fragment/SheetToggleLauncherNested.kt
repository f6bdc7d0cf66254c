/*
 * Behaves the same as SheetToggleLauncher: each call launches toggleSheet for the given sheet in
 * the supplied scope.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetToggleLauncherNested(
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { toggleSheet(sheetState) }
    }
}

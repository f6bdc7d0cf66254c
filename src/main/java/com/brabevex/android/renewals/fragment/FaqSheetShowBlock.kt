/*
 * Wraps the sheet state's show call as a suspend block that takes a CoroutineScope, so a launcher
 * can run it as a coroutine.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/** Opens the FAQ sheet; FaqSheetLaunchCallback launches it. */
@OptIn(ExperimentalMaterialApi::class)
internal class FaqSheetShowBlock(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // show suspends until the sheet's opening animation ends.
        sheetState.show()
    }
}

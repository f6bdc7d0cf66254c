/*
 * Packs a sheet state into a suspend function of a CoroutineScope, so show runs inside whichever
 * coroutine invokes it and suspends that coroutine until show returns.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/** Opens the sheet; OpenSheetAction launches it. */
@OptIn(ExperimentalMaterialApi::class)
internal class ShowSheetBlock(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}

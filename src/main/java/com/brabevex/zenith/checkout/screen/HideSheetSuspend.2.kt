/*
 * Makes hiding a modal bottom sheet a suspend function of a coroutine scope, for callers already
 * inside a coroutine.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ExperimentalMaterialApi

class HideSheetSuspend(private val sheetState: androidx.compose.material.ModalBottomSheetState): suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * hide() runs in the calling coroutine, so invoke returns only after hiding completes.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { sheetState.hide() }
}

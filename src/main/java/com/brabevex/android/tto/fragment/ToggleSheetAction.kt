/*
 * Toggles a modal bottom sheet, hiding it when it is visible and showing it otherwise.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending toggle shaped to fit scope.launch. The CoroutineScope argument is unused.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ToggleSheetAction(private val sheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the hide or show call returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}

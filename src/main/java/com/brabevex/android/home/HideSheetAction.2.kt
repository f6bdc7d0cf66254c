/*
 * Each time it is invoked, this launches HideSheetBlock, built with the given sheet state, as a
 * coroutine in the given scope.
 */
package com.brabevex.android.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = HideSheetBlock(sheetState))
    }
}

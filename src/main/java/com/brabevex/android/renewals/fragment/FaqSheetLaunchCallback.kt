/*
 * Click callback that launches FaqSheetShowBlock with the FAQ sheet state in the supplied scope.
 * Unlike the auto-pay toggle, it has no enable flag to check first.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class FaqSheetLaunchCallback(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = FaqSheetShowBlock(sheetState))
    }
}

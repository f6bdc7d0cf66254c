/*
 * A no-argument callback for the Know more sheet's button; invoking it passes the showBottomSheet
 * state, scope and sheet state to fragment.handleBackForBottomSheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class TenureKnowMoreButtonAction(
    private val fragment: TenureFragment,
    private val showBottomSheet: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
): ()->Unit
{
    override operator fun invoke() {
        fragment.handleBackForBottomSheet(showBottomSheet, coroutineScope, sheetState)
    }
}

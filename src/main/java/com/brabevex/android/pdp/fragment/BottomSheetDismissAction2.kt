/*
 * Turns the fragment's bottom-sheet back handling into a callable that needs no arguments, fixing
 * its inputs at construction.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class BottomSheetDismissAction2(
    private val fragment: TenureFragmentV2,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The fragment receives the same three captured objects every time this runs.
        fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
    }
}

/*
 * Holds the inputs for the fragment's bottom-sheet back handling and runs it when invoked as a
 * no-argument function.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class BottomSheetDismissAction4(
    private val fragment: TenureFragmentV2,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The fragment's method decides what happens; this object only supplies its captured
        // arguments.
        fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
    }
}

/*
 * Wraps the fragment's bottom-sheet back handling as a no-argument function value, so it can be
 * passed wherever a plain callback is expected.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class BottomSheetDismissAction(
    private val fragment: TenureFragmentV2,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Each call hands the captured sheet state holder, scope and sheet state to the fragment.
        fragment.handleBackForBottomSheet(showBottomSheet, scope, sheetState)
    }
}
